package splitcompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Builds the class loader path elements for the given files; failures are added to errors.
 */
public interface PathElementFactory {

    Object[] makePathElements(Object pathList, ArrayList<File> files, ArrayList<IOException> errors);
}
