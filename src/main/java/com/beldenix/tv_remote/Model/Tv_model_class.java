package com.beldenix.tv_remote.Model;

/**
 * One row of the IR brand list. price is the row's second line, empty for a brand.
 */
public class Tv_model_class {
    public String name;
    public String price = "";

    public Tv_model_class(String name) {
        this.name = name;
    }
}
