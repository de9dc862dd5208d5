package com.dratetro.pg.support.model;

/**
 * Only handed around by callers, through DatabaseService.setObjectAll and getObjectAll.
 */
public class ObjectAll {
}
