/*
 * Groups a set of texts, a Query, a name and a list of Address items; of these, only the items
 * list can be read back.
 */
package com.soltezo.model.detail;

import java.util.List;

/**
 *  Класс {@code Summary} обобщенный тип
 *
 */

public class Summary
{
    private String[] texts;
    private Query    query;
    private String   name;
    private List<Address> items;

    public Summary()
    {
        super();
    }

    public void setTexts(String[] value)
    {
        texts = value;
    }

    public void setQuery(Query value)
    {
        query = value;
    }

    public void setName(String value)
    {
        name = value;
    }

    /**
     * Returns the stored list itself, which stays null until setItems is called.
     */
    public List<Address> getItems()
    {
        return items;
    }

    public void setItems(List<Address> value)
    {
        items = value;
    }
}
