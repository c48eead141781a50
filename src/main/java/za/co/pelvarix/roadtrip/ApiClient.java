/*
 * Passes member calls on to WebServiceClient. Only registerMember catches a.a.a.a.b_2; it logs the
 * exception and throws it again as RoadtripException.
 */
package za.co.pelvarix.roadtrip;

import za.co.pelvarix.roadtrip.exception.RoadtripException;
import za.co.pelvarix.roadtrip.model.Member;
import za.co.pelvarix.roadtrip.webservice.WebServiceClient;

public class ApiClient {

    public ApiClient() {
    }

    public a.a.a.a.c_2 registerMember(Member member) throws RoadtripException {
        try {
            a.a.a.a.c_2 response = WebServiceClient.registerMember(member.toJson());

            return response;

        } catch (a.a.a.a.b_2 ex) {
            com.codename1.e.l.a(ex.getMessage(), 1);
            // Only the message is carried over; ex is not attached as the cause.
            throw new RoadtripException(ex.getMessage());
        }
    }

    /**
     * Passes the call to WebServiceClient.updateMember.
     */
    public a.a.a.a.c_2 updateMember(a.a.a.a.c_2 member) throws RoadtripException {
        return WebServiceClient.updateMember(member);
    }

    public a.a.a.a.c_2 subscribeMember(a.a.a.a.c_2 member) throws RoadtripException {
        return WebServiceClient.subscribeMember(member);
    }
}
