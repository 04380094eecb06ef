package unnamed;

/** Told about errors of the file layer (see IoConfig.errorHandler). */
public interface FileErrorHandler {
}
