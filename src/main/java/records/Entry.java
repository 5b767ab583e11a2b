package records;

/** One keyed record: the key it is stored under and the label it is shown with. */
public interface Entry {
    String getKey();

    String getLabel();
}
