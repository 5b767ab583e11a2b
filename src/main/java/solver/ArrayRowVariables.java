/*
 * Holds one row's coefficients as a singly linked list kept in three parallel arrays: variable
 * ids, values and next-slot links. Nodes are ordered by ascending variable id, and head names the
 * first slot. Removed slots are marked with id -1 and reused. tail and full track the furthest
 * slot handed out in order, and all three arrays double in size when no slot is free. Every insert
 * and delete also updates the variable's usageCount and its row membership through addToRow and
 * removeFromRow. Stored ids are turned back into Variable objects through cache.variablesById.
 */
package solver;

import androidx.activity.k_2;

import java.util.Arrays;

public final class ArrayRowVariables implements LinearRow.RowVariables {
    /**
     * -1 means the list is empty; otherwise it is the array slot holding the smallest variable id.
     */
    public int head = -1;
    /**
     * Last slot handed out in order. After full is set it can instead point at a slot just freed,
     * so the next insert reuses it.
     */
    public int tail = -1;
    /**
     * Set once tail reaches the end of the arrays, or once size reaches their length.
     */
    public boolean full = false;
    public int[] nextIndices = new int[8];
    public int[] variables = new int[8];
    public float[] values = new float[8];
    public int size = 0;
    /**
     * Kept equal to the array length; it doubles together with the three arrays.
     */
    public int capacity = 8;
    public final MediaInfo cache;
    public final LinearRow row;

    public ArrayRowVariables(LinearRow row, MediaInfo cache) {
        this.row = row;
        this.cache = cache;
    }

    /**
     * Unlinks each listed variable from the row, then resets the list; old slot contents stay and
     * are overwritten when slots are handed out again from 0.
     */
    @Override
    public final void clear() {
        int i = this.head;
        int counter = 0;
        // counter < size caps the walk at the live node count, so a stale link can't loop forever.
        while (i != -1 && counter < this.size) {
            Variable keyVariable = this.cache.variablesById[this.variables[i]];
            if (keyVariable != null) {
                keyVariable.removeFromRow(this.row);
            }
            i = this.nextIndices[i];
            counter++;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    @Override
    public final boolean contains(Variable variable) {
        if (this.head == -1) {
            return false;
        }
        int i = this.head;
        int counter = 0;
        while (i != -1 && counter < this.size) {
            if (this.variables[i] == variable.id) {
                return true;
            }
            i = this.nextIndices[i];
            counter++;
        }
        return false;
    }

    /**
     * Returns 0 for an absent variable, which matches the fact that put never stores a zero
     * coefficient.
     */
    @Override
    public final float getVariableValue(Variable variable) {
        int i = this.head;
        int counter = 0;
        while (i != -1 && counter < this.size) {
            if (this.variables[i] == variable.id) {
                return this.values[i];
            }
            i = this.nextIndices[i];
            counter++;
        }
        return 0.0f;
    }

    @Override
    public final float remove(Variable variable, boolean z) {
        if (this.head == -1) {
            return 0.0f;
        }
        int i = this.head;
        int counter = 0;
        int prev = -1;
        while (i != -1 && counter < this.size) {
            if (this.variables[i] == variable.id) {
                if (i == this.head) {
                    this.head = this.nextIndices[i];
                } else {
                    int[] iArr = this.nextIndices;
                    iArr[prev] = iArr[i];
                }
                if (z) {
                    variable.removeFromRow(this.row);
                }
                variable.usageCount--;
                this.size--;
                this.variables[i] = -1;
                // Once the arrays have been filled in order, the freed slot becomes the next one
                // to hand out.
                if (this.full) {
                    this.tail = i;
                }
                return this.values[i];
            }
            prev = i;
            i = this.nextIndices[i];
            counter++;
        }
        return 0.0f;
    }

    @Override
    public final int getCurrentSize() {
        return this.size;
    }

    @Override
    public final Variable getVariable(int index) {
        int i = this.head;
        int counter = 0;
        while (i != -1 && counter < this.size) {
            if (counter == index) {
                return this.cache.variablesById[this.variables[i]];
            }
            i = this.nextIndices[i];
            counter++;
        }
        return null;
    }

    @Override
    public final float getValueAt(int index) {
        int i = this.head;
        int counter = 0;
        while (i != -1 && counter < this.size) {
            if (counter == index) {
                return this.values[i];
            }
            i = this.nextIndices[i];
            counter++;
        }
        return 0.0f;
    }

    @Override
    public void put(Variable variable, float value) {
        // A zero coefficient removes the entry, so stored values are never zero.
        if (value == 0.0f) {
            remove(variable, true);
            return;
        }

        // Empty case
        if (head == -1) {
            // An empty list always restarts at slot 0.
            head = 0;
            values[head] = value;
            variables[head] = variable.id;
            nextIndices[head] = -1;

            variable.usageCount++;
            variable.addToRow(row);
            size++;

            if (!full) {
                tail++;
                if (tail >= variables.length) {
                    full = true;
                    tail = variables.length - 1;
                }
            }

            return;
        }

        int current = head;
        int previous = -1;
        int counter = 0;

        // Look for the insertion point
        while (current != -1 && counter < size) {
            // An existing entry is overwritten in place; usageCount and row membership don't
            // change.
            if (variables[current] == variable.id) {
                values[current] = value;
                return;
            }

            // The list is sorted by variable ID
            // We found the correct insertion point
            if (variables[current] < variable.id) {
                previous = current;
            }

            current = nextIndices[current];
            counter++;
        }
        int free;
        // The next slot after tail is tried first. When full, tail is used only if it was freed;
        // otherwise a linear scan looks for any slot marked -1.
        free = tail + 1;
        if (full) {
            if (variables[tail] != -1) {
                free = variables.length;
            } else {
                free = tail;
            }
        }

        if (free >= variables.length && size < variables.length) {
            for (int i = 0; i < variables.length; i++) {
                if (variables[i] == -1) {
                    free = i;
                    break;
                }
            }
        }

        // When the whole pre-allocated set of elements is full
        if (free >= variables.length) {
            // No free slot exists, so the arrays double and the new node goes into the first new
            // slot. Example: 8 slots all used gives free = 8, capacity 16 and tail 7, which is
            // raised to 8 below.
            free = variables.length;
            capacity *= 2;
            full = false;
            tail = free - 1;
            values = Arrays.copyOf(values, capacity);
            variables = Arrays.copyOf(variables, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        // We set the data
        variables[free] = variable.id;
        values[free] = value;

        // A node with no smaller id becomes the new head; otherwise it is spliced in after
        // previous.
        if (previous != -1) {
            nextIndices[free] = nextIndices[previous];
            nextIndices[previous] = free;
        } else {
            nextIndices[free] = head;
            head = free;
        }

        variable.usageCount++;
        variable.addToRow(row);

        size++;
        if (!full) {
            tail++;
        }
        if (size >= variables.length) {
            full = true;
        }
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    @Override
    public void add(Variable variable, float amount, boolean removeFromVariable) {
        // Amounts within ±0.001 are treated as zero and leave the row unchanged.
        if (amount > -0.001f && amount < 0.001f) {
            return;
        }

        // Empty case
        if (head == -1) {
            head = 0;
            values[head] = amount;
            variables[head] = variable.id;
            nextIndices[head] = -1;

            variable.usageCount++;
            variable.addToRow(row);
            size++;

            if (!full) {
                tail++;
                if (tail >= variables.length) {
                    full = true;
                    tail = variables.length - 1;
                }
            }

            return;
        }

        int current = head;
        int previous = -1;
        int counter = 0;

        // Look for the insertion point
        while (current != -1 && counter < size) {
            if (variables[current] == variable.id) {
                // Adds to an existing coefficient. A sum within ±0.001 is snapped to 0 and the
                // node is unlinked. Example: 0.5 plus -0.4995 gives 0.0005, so the entry is
                // removed.
                float value = (values[current] += amount);
                if (value > -0.001f && value < 0.001f) {
                    value = 0;
                    values[current] = 0;
                }
                if (value == 0) {
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[previous] = nextIndices[current];
                    }
                    if (removeFromVariable) {
                        variable.removeFromRow(row);
                    }

                    if (full) {
                        tail = current;
                    }

                    variable.usageCount--;

                    size--;
                }
                return;
            }

            // The list is sorted by variable ID
            // We found the correct insertion point
            if (variables[current] < variable.id) {
                previous = current;
            }

            current = nextIndices[current];
            counter++;
        }

        int free;
        // Slot choice and growth follow the same steps as in put.
        free = tail + 1;
        if (full) {
            if (variables[tail] != -1) {
                free = variables.length;
            } else {
                free = tail;
            }
        }

        if (free >= variables.length && size < variables.length) {
            for (int i = 0; i < variables.length; i++) {
                if (variables[i] == -1) {
                    free = i;
                    break;
                }
            }
        }

        // When the whole pre-allocated set of elements is full
        if (free >= variables.length) {
            free = variables.length;
            capacity *= 2;
            full = false;
            tail = free - 1;
            values = Arrays.copyOf(values, capacity);
            variables = Arrays.copyOf(variables, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        // We set the data
        variables[free] = variable.id;
        values[free] = amount;

        if (previous != -1) {
            nextIndices[free] = nextIndices[previous];
            nextIndices[previous] = free;
        } else {
            nextIndices[free] = head;
            head = free;
        }

        variable.usageCount++;
        variable.addToRow(row);

        size++;
        if (!full) {
            tail++;
        }
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    @Override
    public float updateFromRow(LinearRow arrayRow, boolean removeFromVariable) {
        float value = getVariableValue(arrayRow.variable);
        remove(arrayRow.variable, removeFromVariable);
        LinearRow.RowVariables variables = arrayRow.variables;
        int size = variables.getCurrentSize();
        for (int i = 0; i < size; i++) {
            Variable variable = variables.getVariable(i);
            add(variable, variables.getVariableValue(variable) * value, removeFromVariable);
        }
        return value;
    }

    @Override
    public final void invert() {
        int i = this.head;
        int counter = 0;
        while (i != -1 && counter < this.size) {
            float[] fArr = this.values;
            fArr[i] = fArr[i] * -1.0f;
            i = this.nextIndices[i];
            counter++;
        }
    }

    @Override
    public final void divide(float s) {
        int i = this.head;
        int counter = 0;
        while (i != -1 && counter < this.size) {
            float[] fArr = this.values;
            fArr[i] = fArr[i] / s;
            i = this.nextIndices[i];
            counter++;
        }
    }

    @Override
    public final String toString() {
        String str = "";
        int i = this.head;
        int counter = 0;
        while (i != -1 && counter < this.size) {
            String prefix = k_2.f(androidx.datastore.preferences.protobuf.e_2.i(str, " -> ")).append(this.values[i]).append(" : ").toString();
            str = k_2.f(prefix).append(this.cache.variablesById[this.variables[i]]).toString();
            i = this.nextIndices[i];
            counter++;
        }
        return str;
    }
}
