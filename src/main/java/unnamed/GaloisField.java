package unnamed;

/**
 * This class contains utility methods for performing mathematical operations over the Galois Fields.
 *
 * Throughout this package, elements of the GF are represented as an {@code int}
 * for convenience and speed (but at the cost of memory).
 *
 */
public final class GaloisField {

  /**
   * Field of 929 elements, with 3 as the generator.
   */
  public static final GaloisField GF929 = new GaloisField(929, 3);

  public final int size;
  public final int[] expTable;
  public final int[] logTable;
  public final GaloisPolynomial zero;
  public final GaloisPolynomial one;

  /**
   * Logs are complete only if primitive is prime and generator reaches every nonzero element.
   */
  public GaloisField(int primitive, int generator) {
    size = primitive;
    expTable = new int[primitive];
    logTable = new int[primitive];
    int x = 1;
    for (int i = 0; i < primitive; i++) {
      expTable[i] = x;
      x *= generator;
      x %= primitive;
    }
    // The last exp entry is skipped because the powers repeat with period size - 1.
    for (int i = 0; i < primitive - 1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used

    zero = new GaloisPolynomial(this, new int[] { 0 });
    one = new GaloisPolynomial(this, new int[] { 1 });
  }

  public GaloisPolynomial buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    }
    // Index 0 holds the highest-degree coefficient, so the others stay zero.
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GaloisPolynomial(this, coefficients);
  }

  /**
   * @return multiplicative inverse of a
   */
  public int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // a^-1 = g^((size - 1) - log a), and a zero argument throws.
    return expTable[size - logTable[a] - 1];
  }

  /**
   * @return product of a and b
   */
  public int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Exponents are reduced mod size - 1 because g^(size-1) = 1.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  public int add(int a, int b) {
    return (a + b) % size;
  }

  public int subtract(int a, int b) {
    // Adding size first keeps the result non-negative: 3 - 5 gives 927 in GF929.
    return (size + a - b) % size;
  }

}
