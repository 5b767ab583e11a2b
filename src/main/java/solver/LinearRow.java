/*
 * Linear expression row of an equation system: an optional basic variable, a constant and a set of
 * weighted terms held in a RowVariables. Builders like addEquality and addError fill in the terms.
 * removeVariable and updateFromRow substitute known values or definitions and fold the results
 * into the constant. pivot makes a chosen variable the row's basic variable. When substitution
 * empties a row, solved is set and the system is flagged through hasEmptyRow.
 */
package solver;

import androidx.activity.k_2;

import java.util.ArrayList;

public class LinearRow implements EquationSystem.Row {
    /**
     * Created only by the constructor that takes a MediaInfo; the no-argument constructor leaves
     * it null until set.
     */
    public RowVariables variables;
    public boolean solved = false;
    /**
     * Basic variable of the row, or null when the row has none.
     */
    public Variable variable = null;
    public float constant = 0;
    public final ArrayList<Variable> variableList = new ArrayList<>();

    public LinearRow() {
    }

    public LinearRow(MediaInfo cache) {
        variables = new ArrayRowVariables(this, cache);
    }

    /**
     * Adds two error variables of the same strength with coefficients +1 and -1.
     */
    public final void addError(EquationSystem system, int strength) {
        variables.put(system.createErrorVariable(strength), 1.0f);
        variables.put(system.createErrorVariable(strength), -1.0f);
    }

    /**
     * Writes A, B and the slack with opposite signs and the absolute margin as the constant.
     * Example: margin -5 gives constant 5 and +A -B +slack, while margin 3 gives constant 3 and -A
     * +B -slack. With margin 0 the constant is left unchanged.
     */
    public final void addEquality(Variable variableA, Variable variableB, Variable variableSlack, int margin) {
        if (margin != 0) {
            boolean isNegative = false;
            if (margin < 0) {
                margin = margin * -1;
                isNegative = true;
            }
            constant = margin;
            if (isNegative) {
                variables.put(variableA, 1.0f);
                variables.put(variableB, -1.0f);
                variables.put(variableSlack, 1.0f);
                return;
            }
        }
        variables.put(variableA, -1.0f);
        variables.put(variableB, 1.0f);
        variables.put(variableSlack, -1.0f);
    }

    public boolean isEmpty() {
        return (variable == null && constant == 0 && variables.getCurrentSize() == 0);
    }

    /**
     * Acts only on variables with isFinalValue set, folding coefficient times computedValue into
     * the constant. Example: coefficient 2 and value 10 add 20.
     */
    public final void removeVariable(EquationSystem system, Variable variable, boolean removeFromVariable) {
        if (variable != null && variable.isFinalValue) {
            float value = variables.getVariableValue(variable);
            constant += value * variable.computedValue;
            variables.remove(variable, removeFromVariable);
            if (removeFromVariable) {
                variable.removeFromRow(this);
            }
            // A row left with no terms is marked solved and the system is told it has an empty
            // row.
            if (variables.getCurrentSize() == 0) {
                solved = true;
                system.hasEmptyRow = true;
            }
        }
    }

    /**
     * The coefficient returned by the variables' substitution also scales the other row's
     * constant, so both sides of the definition are applied.
     */
    public void updateFromRow(EquationSystem system, LinearRow row, boolean removeFromVariable) {
        float mainValue = variables.updateFromRow(row, removeFromVariable);
        constant += row.constant * mainValue;
        if (removeFromVariable) {
            row.variable.removeFromRow(this);
        }
        // Unlike removeVariable, an emptied row counts as solved here only if it still has a basic
        // variable.
        if ((variable != null) && (variables.getCurrentSize() == 0)) {
            solved = true;
            system.hasEmptyRow = true;
        }
    }

    /**
     * Returns the slack or error variable with the most negative coefficient, skipping ids marked
     * in avoid and the skip variable. Example: -1 on a slack, -3 on an error and -5 on any other
     * type picks the error. Returns null if none qualifies.
     */
    public final Variable pickPivotCandidate(boolean[] avoid, Variable skip) {
        int currentSize = variables.getCurrentSize();
        Variable pivotCandidate = null;
        float ratio = 0.0f;
        for (int i = 0; i < currentSize; i++) {
            float value = variables.getValueAt(i);
            if (value < 0) {
                Variable variable = variables.getVariable(i);
                if ((avoid == null || !avoid[variable.id]) && variable != skip) {
                    if (variable.type == Variable.Type.SLACK || variable.type == Variable.Type.ERROR) {
                        if (value < ratio) {
                            ratio = value;
                            pivotCandidate = variable;
                        }
                    }
                }
            }
        }
        return pivotCandidate;
    }

    @Override
    public Variable getPivotCandidate(boolean[] avoid) {
        return pickPivotCandidate(avoid, null);
    }

    /**
     * Any current basic variable is moved into the terms with coefficient -1 and its definitionId
     * cleared. The entering variable is then removed, and the row is divided by the negation of
     * its coefficient.
     */
    public final void pivot(Variable entering) {
        if (variable != null) {
            variables.put(variable, -1);
            variable.definitionId = -1;
            variable = null;
        }
        float f = variables.remove(entering, true) * -1;
        variable = entering;
        if (f == 1.0f) {
            return;
        }
        // Example: an entering coefficient of -2 gives f = 2, so a constant of 6 becomes 3 and
        // every term is halved.
        constant = constant / f;
        variables.divide(f);
    }

    @Override
    public String toString() {
        String s;
        if (this.variable == null) {
            s = "0";
        } else {
            s = "" + this.variable;
        }
        String result = androidx.datastore.preferences.protobuf.e_2.i(s, " = ");
        boolean addedElement = false;

        if (constant != 0) {
            result = k_2.f(result).append(constant).toString();
            addedElement = true;
        }

        int count = variables.getCurrentSize();

        for (int i = 0; i < count; i++) {
            Variable v = variables.getVariable(i);
            if (v == null) {
                continue;
            }
            float amount = variables.getValueAt(i);

            if (amount == 0) {
                continue;
            }

            String name = v.toString();

            if (!addedElement) {
                if (amount < 0) {
                    result = androidx.datastore.preferences.protobuf.e_2.i(result, "- ");
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    result = androidx.datastore.preferences.protobuf.e_2.i(result, " + ");
                } else {
                    result = androidx.datastore.preferences.protobuf.e_2.i(result, " - ");
                    amount *= -1;
                }
            }

            // A coefficient of exactly 1 is written as the bare variable name.
            if (amount == 1) {
                result = androidx.datastore.preferences.protobuf.e_2.i(result, name);
            } else {
                result += amount + " " + name;
            }

            addedElement = true;
        }
        if (!addedElement) {
            result = androidx.datastore.preferences.protobuf.e_2.i(result, "0.0");
        }
        return result;
    }

    /**
     * Storage of the row's terms; index arguments refer to positions in term order, and the
     * boolean flags choose whether variables are also unlinked from the row.
     */
    public interface RowVariables {
        Variable getVariable(int index);

        void invert();

        int getCurrentSize();

        void clear();

        float getValueAt(int index);

        void divide(float s);

        float getVariableValue(Variable v);

        void add(Variable v, float value, boolean removeFromRow);

        float updateFromRow(LinearRow row, boolean removeFromRow);

        void put(Variable variable, float value);

        boolean contains(Variable variable);

        float remove(Variable variable, boolean removeFromRow);
    }
}
