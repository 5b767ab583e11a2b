package conditions;

/** A condition that is checked before something may run. */
public interface Condition {
    boolean isMet();
}
