/*
 * Starts a payment through WebServiceClient.initiatePayment and turns a successful reply into a
 * PaymentRequest holding its payrequestid and checksum.
 */
package za.co.pelvarix.roadtrip;

import za.co.pelvarix.roadtrip.exception.RoadtripException;
import za.co.pelvarix.roadtrip.webservice.WebServiceClient;

public class PaymentService {

    public PaymentRequest requestPayment(String paymentType, Integer amount, String email) throws a.a.a.a.b_2, RoadtripException {
        PaymentRequest request = null;
        
        a.a.a.a.c_2 response = WebServiceClient.initiatePayment(paymentType, amount, email);
        
        // A result of 1 gives a request, and 0 throws with the service's message; a null reply or
        // any other result returns null, so callers must check for null.
        if(response != null && response.c("result") == 1) {
            request = new PaymentRequest(response.f("payrequestid"), response.f("checksum"));
        } else if(response != null && response.c("result") == 0) {
            throw new RoadtripException(response.f("message"));
        }
        
        return request;
    }
    
    /**
     * This is a non-static inner class, so each instance needs an enclosing PaymentService.
     */
    public class PaymentRequest {

        private String payRequestId;
        private String checksum;
        
        public PaymentRequest(String payRequestId, String checksum) {
            this.payRequestId = payRequestId;
            this.checksum = checksum;
        }
        
        public String getPayRequestId() {
            return payRequestId;
        }
        
        public String getChecksum() {
            return checksum;
        }
    }
}
