package app.adapter;

/**
 * A colour-space transfer curve: maps one channel value to another, as the adapters in this package
 * do for the colour spaces they were built with.
 */
public interface TransferFunction {
    double transfer(double value);
}
