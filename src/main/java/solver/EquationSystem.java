package solver;

import java.util.Arrays;

/**
 * The system the rows belong to. It hands out new error variables, registering each under its id
 * in the shared cache, and notes when a row has become empty.
 */
public class EquationSystem {
    public interface Row {
        Variable getPivotCandidate(boolean[] avoid);
    }

    public boolean hasEmptyRow = false;
    public final MediaInfo cache;
    private int variablesCount = 0;

    public EquationSystem(MediaInfo cache) {
        this.cache = cache;
        if (cache.variablesById == null) {
            cache.variablesById = new Variable[32];
        }
    }

    /** A new ERROR variable of the given strength, with the next free id. */
    public Variable createErrorVariable(int strength) {
        Variable variable = new Variable(Variable.Type.ERROR);
        variable.strength = strength;
        variablesCount++;
        variable.id = variablesCount;
        if (variable.id >= cache.variablesById.length) {
            cache.variablesById = Arrays.copyOf(cache.variablesById, cache.variablesById.length * 2);
        }
        cache.variablesById[variable.id] = variable;
        return variable;
    }
}
