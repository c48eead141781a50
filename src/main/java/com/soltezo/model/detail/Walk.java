package com.soltezo.model.detail;

/**
 *  Класс {@code Walk} определяет данные при запросе
 *  пешеходного маршрута
 *
 */

public class Walk extends Step
{
    /**
     * Label and distance come from Step; this type adds no fields.
     */
    public Walk()
    {
        super();
    }
}
