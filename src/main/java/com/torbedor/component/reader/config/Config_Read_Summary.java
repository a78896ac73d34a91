/*
 * Holds a thumb, name, file and weight, and orders instances by ascending weight through int
 * subtraction.
 */
package com.torbedor.component.reader.config;

public class Config_Read_Summary implements Comparable<Config_Read_Summary> {
    public String thumb;
    public String name;
    public String file;
    public int weight;

    public int compareTo(Config_Read_Summary another) {
        return this.weight - another.weight;
    }
}
