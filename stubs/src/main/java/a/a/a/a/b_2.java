// Stand-in for the JSON library's JSONException (checked, as org.json's API declares it).
package a.a.a.a;

public class b_2 extends Exception {

    b_2(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
