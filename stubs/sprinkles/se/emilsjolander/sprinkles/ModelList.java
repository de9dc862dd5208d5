package se.emilsjolander.sprinkles;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Sprinkles: a list of models that can be deleted together.
 */
public class ModelList<T extends Model> extends ArrayList<T> {

    public ModelList(List<T> models) {
        super(models);
    }

    public void deleteAll() {
        for (T model : this) {
            model.delete();
        }
    }
}
