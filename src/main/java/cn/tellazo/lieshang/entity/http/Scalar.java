/*
 * Holds one untyped value, null until set; callers must check its runtime type before casting.
 */
package cn.tellazo.lieshang.entity.http;

public class Scalar {

    private Object scalar;

    public Object getScalar() {
        return scalar;
    }

    public void setScalar(Object scalar) {
        this.scalar = scalar;
    }
}
