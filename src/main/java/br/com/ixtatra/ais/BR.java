/*
 * Lists data-binding property ids; _all, value 0, stands for every property.
 */
package br.com.ixtatra.ais;

/**
 * Data-binding property ids. The layouts declare no variables, so only _all exists.
 */
public class BR {
    public static final int _all = 0;
}
