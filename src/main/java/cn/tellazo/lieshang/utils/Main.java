/*
 * Prints Objects.equals(null, null), which is true.
 */
package cn.tellazo.lieshang.utils;

import java.util.Objects;

public class Main {
    public static void main(String[] args) {
        System.out.println(Objects.equals(null, null));
    }
}
