package com.soltezo.model.detail;

import com.codename1.location.b_2;

/**
 *  Класс {@code Query} определяет информации
 *  конечной точки обработки запроса
 *
 */

public class Query
{
    private b_2      start;        // точка старта
    private String   label;
    private Endpoints endpoints; // информация конечной точки обрботки
    /**
     * The mode is a Transfer, which is an Endpoints, so it carries its own origin and destination.
     */
    private Transfer mode;

    public Query()
    {
        super();
    }

    public void setStart(b_2 value)
    {
        start = value;
    }

    public void setLabel(String value)
    {
        label = value;
    }

    public void setEndpoints(Endpoints value)
    {
        endpoints = value;
    }

    public void setMode(Transfer value)
    {
        mode = value;
    }
}
