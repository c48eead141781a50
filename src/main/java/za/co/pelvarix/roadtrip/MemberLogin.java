/*
 * Logs a member in by phone number. The password bytes are hashed to uppercase hex and sent to
 * WebServiceClient.authenticate, and the numeric authentication_result becomes either success or
 * an AuthException. On success the member_id is returned; on failure the error is reported, a
 * localized toast is shown, and null comes back.
 */
package za.co.pelvarix.roadtrip;

import a.a.a.a.b_2;
import a.a.a.a.c_2;
import b.a.a.a.a.a_2;
import com.pridalio.Toast2;
import com.codename1.e.q;
import za.co.pelvarix.roadtrip.exception.AuthException;
import za.co.pelvarix.roadtrip.exception.AuthException.AuthStatus;
import za.co.pelvarix.roadtrip.util.HexUtil;
import za.co.pelvarix.roadtrip.webservice.ErrorReporter;
import za.co.pelvarix.roadtrip.webservice.WebServiceClient;

public class MemberLogin {
  public MemberLogin() {
  }

  public String loginWithPassword(String phoneNumber, byte[] password) {
    String hexSHA1 = sha1Hex(password);
    return login(phoneNumber, hexSHA1);
  }

  /**
   * Authenticates user against webservice.
   * Returns the member id on success, null otherwise
   */
  public String login(String phoneNumber, String hexSHA1) {
    try {
      c_2 authResponse = authenticate(phoneNumber, hexSHA1);
      // A successful response with no member_id falls through to the final null, and no toast is
      // shown.
      if (authResponse.f("member_id") != null) {
        return authResponse.f("member_id");
      }
    } catch (AuthException e) {
      ErrorReporter.reportException(e,2);
      e.printStackTrace();

      String errorMessage;
      // Each status picks a localized message key, and the internal-error status and any other
      // status share error.auth.
      switch (e.getStatus()) {
        case AUTH_ACCOUNT_LOCKED : {
          errorMessage = RoadTripApp.strings.get("error.accountlocked")
              .toString();
          break;
        }
        case AUTH_PASSWORD_INCORRECT : {
          errorMessage = RoadTripApp.strings.get("error.passwordincorrect")
              .toString();
          break;
        }
        case AUTH_INTERNAL_ERROR : {
          errorMessage = RoadTripApp.strings.get("error.auth")
              .toString();
          break;
        }
        default : {
          errorMessage = RoadTripApp.strings.get("error.auth");
        }
      }

      Toast2.make(RoadTripApp.getApp(), errorMessage, 3000).show();
    } catch (b_2 e) {
      ErrorReporter.reportException(e,4);
      e.printStackTrace();
    }

    return null;
  }

  private c_2 authenticate(String phoneNumber, String hexSHA1)
      throws AuthException {
    c_2 authResponse;
    try {
      int result;
      authResponse = WebServiceClient.authenticate(phoneNumber, hexSHA1);
      // Result 0 accepts, 2 means locked and 4 means wrong password; any other value, such as 1 or
      // 3, leaves the switch and ends in AUTH_INTERNAL_ERROR below.
      result = Integer.parseInt(authResponse.f("authentication_result"));
      switch (result) {
        case 0 : {
          // valid login details
          q.a("roadtrip.username", phoneNumber);
          // The number and hash are saved through q.a only on the accepted path, after the server
          // has confirmed them.
          q.a("roadtrip.passwordSHA1", hexSHA1);
          return authResponse;
        }
        case 2 : {
          throw new AuthException(AuthStatus.AUTH_ACCOUNT_LOCKED);
        }
        case 4 : {
          throw new AuthException(AuthStatus.AUTH_PASSWORD_INCORRECT);
        }
      }
    } catch (b_2 ex) {
      // A b_2 failure from the call is swallowed here and surfaces as AUTH_INTERNAL_ERROR.
      ex.printStackTrace();
    }

    throw new AuthException(AuthStatus.AUTH_INTERNAL_ERROR);
  }

  private String sha1Hex(byte[] bytes) {
    a_2 sha1 = new a_2();
    // b writes the digest into this 20-byte buffer after a has been fed the input.
    byte[] hash = new byte[20];
    sha1.a(bytes);
    sha1.b(hash);
    return HexUtil.toHex(hash).toUpperCase();
  }
}
