/*
 * Id-indexed variable lookup shared by ArrayRowVariables to resolve stored ids.
 */
package solver;

public final class MediaInfo {
    public Variable[] variablesById;
    public Pool first, last;
}
