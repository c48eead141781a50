package za.co.pelvarix.roadtrip;

import za.co.pelvarix.roadtrip.b.RoadtripException;
import za.co.pelvarix.roadtrip.c.Member;
import za.co.pelvarix.roadtrip.webservice.WebServiceClient;

public class ApiClient {

    public ApiClient() {
    }

    /**
     * Registers the member. A JSON error is logged and thrown again as RoadtripException, with the
     * same message.
     */
    public a.a.a.a.c_2 sendRequest(Member member) throws RoadtripException {
        try {
            a.a.a.a.c_2 response = WebServiceClient.registerMember(member.toJson());

            return response;

        } catch (a.a.a.a.b_2 ex) {
            com.codename1.e.l.a(ex.getMessage(), 1);
            throw new RoadtripException(ex.getMessage());
        }
    }

    /**
     * Only passes the call to WebServiceClient.updateMember, whatever the method name says.
     */
    public a.a.a.a.c_2 submitBooking(a.a.a.a.c_2 member) throws RoadtripException {
        return WebServiceClient.updateMember(member);
    }

    public a.a.a.a.c_2 cancelBooking(a.a.a.a.c_2 member) throws RoadtripException {
        return WebServiceClient.subscribeMember(member);
    }
}
