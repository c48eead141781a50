package com.pridalio;

/**
 * This class implements {@link Toaster} interface.
 *
 */
public class ToasterImpl implements Toaster
{
    /**
     * For display messages
     */
    private ToastDisplay display;

    /**
     * Construct a new instance
     */
    public ToasterImpl()
    {
        // One display per toaster; it always reports itself as supported.
        display = new ToastDisplay();
    }

    /**
     * Show a toast message.
     *
     * @param message toast message.
     * @param duration duration to display message.
     */
    @Override
    public void show(String message, int duration) {
        display.showToast(message, duration);
    }

	/**
	 * @return whether the display is supported
	 */
	@Override
	public boolean g() {
		// Toast2.make checks this; returning false makes it also print each message to standard
		// output.
		return display.isSupported();
	}
}
