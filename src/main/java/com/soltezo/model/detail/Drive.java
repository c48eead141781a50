package com.soltezo.model.detail;

/**
 *  Класс {@code Drive} определяет данные при запросе
 *  водительского маршрута
 *
 */

public class Drive extends Step
{
    /**
     * Label and distance come from Step; this type adds no fields.
     */
    public Drive()
    {
        super();
    }
}
