// Stand-in for the outside geocoding/directions helper: the callback callers subclass anonymously (obfuscated com.b.a.a.b_2).
package com.b.a.a;

public abstract class b_2 implements a_2 {

    // Callers may override only b(...) (BookingStateMachine.submitBooking does); errors are then ignored.
    public void a(Object error) {
    }
}
