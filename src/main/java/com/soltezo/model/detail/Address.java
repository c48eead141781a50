package com.soltezo.model.detail;

/**
 *  Класс {@code Address} определяет информации об адресе.
 *
 */

public class Address
{
    private String   name;       // имя адреса
    private String   street;   // название улици
    /**
     * The array is stored as given, so later changes made by the caller show up here.
     */
    private String[] tags;       // теги


    public Address()
    {
        super();
    }

    public void setName(String value)
    {
        name = value;
    }

    public String getStreet()
    {
        return street;
    }

    public void setStreet(String value)
    {
        street = value;
    }

    public void setTags(String[] value)
    {
        tags = value;
    }
}
