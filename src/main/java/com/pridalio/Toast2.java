package com.pridalio;

/**
 * This class displays message to the user.
 *
 */
public class Toast2
{
    /**
     * The duration to show the message.
     */
    private final int duration;
    
    /**
     * The message to be displayed.
     */
    private final String message;
    
    /**
     * All the platforms has thier own way of displaying toasts 
     */
    private static Toaster toaster;
    
    /**
     * Android needs Activity context for displaying message
     */
    private static Object context;
    
    /**
     * Construct a new instance of Toast
     * 
     * @param message The message to be displayed.
     * @param duration The duration to show the message.
     */
    private Toast2(final String message, final int duration)
    {
        this.message = message;
        this.duration = duration;
    }

    /**
     * A static has been implemented to create a new instance.
     * 
     * @param con Context object; on Android the Activity used to display the message.
     * @param message The message to be displayed.
     * @param duration The duration to show the message.
     */
    public static Toast2 make(Object con, final String message, final int duration) throws RuntimeException
    {
        // The implementation is looked up once and kept in a static field shared by all instances.
        if(toaster == null)
        {
            // get native implementation of Toast
            toaster = (Toaster) com.codename1.n.c_2.a(Toaster.class);
            if(toaster == null)
            {
                // If not implemented throw an exception
                throw new RuntimeException("Toast is not implemented yet in this platform.");
            }
        }
        
        // On unsupported platforms the message still goes to standard output, and a toast is
        // returned anyway.
        if(!toaster.g())
        {
            System.out.println("Toast: " + message);
        }
        
        // The context is static, so each make call replaces it for every toast shown afterwards.
        context = con;
        
        return new Toast2(message, duration);
    }

    /**
     * @return the context
     */
    protected static Object getContext()
    {
        return context;
    }
    
    /**
     * Diplay the message.
     */
    public void show()
    {
        // Uses the shared toaster set by make; the private constructor means make always ran
        // before this.
        toaster.show(message, duration);
    }
}
