package solver;

import java.util.Arrays;

/**
 * One unknown of the linear system. id indexes MediaInfo.variablesById; definitionId is the row
 * that has it as its basic variable, or -1. The rows that use it are kept so they can be found
 * again when its value becomes final.
 */
public final class Variable {
    public enum Type {
        UNRESTRICTED,
        CONSTANT,
        SLACK,
        ERROR,
        UNKNOWN
    }

    public int id = -1;
    public int definitionId = -1;
    public int usageCount = 0;
    public int strength = 0;
    public boolean isFinalValue = false;
    public float computedValue;
    public Type type;

    private LinearRow[] clientRows = new LinearRow[16];
    private int clientCount = 0;

    public Variable(Type type) {
        this.type = type;
    }

    /** Records that the row uses this variable; a row already recorded is not added twice. */
    public final void addToRow(LinearRow row) {
        for (int i = 0; i < clientCount; i++) {
            if (clientRows[i] == row) {
                return;
            }
        }
        if (clientCount >= clientRows.length) {
            clientRows = Arrays.copyOf(clientRows, clientRows.length * 2);
        }
        clientRows[clientCount] = row;
        clientCount++;
    }

    /** Forgets the row; the later rows move down one slot. */
    public final void removeFromRow(LinearRow row) {
        for (int i = 0; i < clientCount; i++) {
            if (clientRows[i] == row) {
                System.arraycopy(clientRows, i + 1, clientRows, i, clientCount - i - 1);
                clientCount--;
                clientRows[clientCount] = null;
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "" + id;
    }
}
