package purchase2;

/** Makes the id a user has before any id is stored for them. */
public interface IdGenerator {
    String getDefaultUserId();
}
