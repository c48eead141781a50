/*
 * Base class for Walk and Drive, holding a label with a getter and setter and a distance that can
 * only be set.
 */
package com.soltezo.model.detail;

/**
 *  Класс {@code Step} определяет наименование и расстояние
 *
 */

public class Step
{
    private String  label;
    private double  distance;

    public Step()
    {
        super();
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String value)
    {
        label = value;
    }

    public void setDistance(double value)
    {
        distance = value;
    }
}
