/*
 * Drives the app's screens from one AppStateMachine subclass: the on...Created and on...Ready
 * hooks fill a named form, the handle... methods answer its buttons, and most steps end in
 * showForm or goBack. Login turns stored or typed credentials into an auth token.
 * onLoadingFormReady then loads member, vehicles, bookings, favourites and reference data in that
 * order before HomeForm, where a background thread keeps fetching the current booking with a
 * 15-second sleep between passes and refreshDriverStatus redraws the driver area. The booking and
 * collect buttons stop that thread, reverse-geocode the tracked location into an address and open
 * BookingForm or CollectMeNowForm, whose controls edit the shared booking until submitBooking
 * sends it. Instance fields carry state between forms (booking, selectedAddress, authToken, the
 * card-form outcome and pending registration credentials), while static fields hold the service
 * type, the switch state, the poller stop flag and the loading dialog.
 */
package forms;

import app.statemachine.AppStateMachine;
import com.pridalio.Toast2;
import com.codename1.e.q;
import com.codename1.g.f;
import com.codename1.h.c_2;
import com.codename1.o.b.a_2;
import com.codename1.o.b.b_2;
import com.codename1.o.d.z;
import com.codename1.o.e_2;
import com.codename1.o.g_2;
import com.codename1.o.h_2;
import com.codename1.o.j.e;
import com.codename1.o.l;
import com.codename1.o.m;
import com.codename1.o.p;
import com.codename1.o.t;
import com.codename1.o.u;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import za.co.pelvarix.roadtrip.AddFavouriteController;
import za.co.pelvarix.roadtrip.ApiClient;
import za.co.pelvarix.roadtrip.BookingManager;
import za.co.pelvarix.roadtrip.CreditCardManager;
import za.co.pelvarix.roadtrip.FavouritesController;
import za.co.pelvarix.roadtrip.RoadTripApp;
import za.co.pelvarix.roadtrip.MapLocationView;
import za.co.pelvarix.roadtrip.MemberLogin;
import za.co.pelvarix.roadtrip.PaymentService;
import za.co.pelvarix.roadtrip.Session;
import za.co.pelvarix.roadtrip.VehicleListBuilder;
import za.co.pelvarix.roadtrip.VehicleLocator;
import za.co.pelvarix.roadtrip.exception.RoadtripException;
import za.co.pelvarix.roadtrip.model.Booking;
import za.co.pelvarix.roadtrip.model.City;
import za.co.pelvarix.roadtrip.model.Colour;
import za.co.pelvarix.roadtrip.model.Favourite;
import za.co.pelvarix.roadtrip.model.Manufacturer;
import za.co.pelvarix.roadtrip.model.Member;
import za.co.pelvarix.roadtrip.model.User;
import za.co.pelvarix.roadtrip.model.Waypoint;
import za.co.pelvarix.roadtrip.webservice.ErrorReporter;
import za.co.pelvarix.roadtrip.webservice.WebServiceClient;
import za.co.pelvarix.roadtrip.state.AppSettings;
import za.co.pelvarix.roadtrip.state.LocationTracker;
import za.co.pelvarix.roadtrip.state.SettingsStore;
import za.co.pelvarix.roadtrip.ui.GenericListRenderer;
import za.co.pelvarix.roadtrip.ui.ProgressIndicator;
import za.co.pelvarix.roadtrip.ui.VehicleItem;

/**
 * Relies on the inherited showForm, goBack and setBackDestination, and on the generated getXxx
 * lookups that take a form (or, with no argument, the current form) and return its named
 * component.
 */
public class BookingStateMachine extends AppStateMachine
{

	/**
	 * The booking being edited. The home booking and collect buttons reset it to null so the next
	 * BookingForm or CollectMeNowForm builds a fresh one. The vehicle, address and submit handlers
	 * read it without a null check, so they depend on one of those forms having built it first.
	 */
	private Booking booking;


	/**
	 * The waypoint the AddressForm edits in place. The collection button points it at waypoint 0
	 * and both dropoff buttons at waypoint 1, and the search success callback writes address,
	 * coordinates and city into this same object, so the booking sees the change without any
	 * reassignment.
	 */
	private Waypoint selectedAddress;
	/**
	 * The current HomeForm poller. Its loop also checks pollThread == this, so assigning a newer
	 * thread makes an older one leave at its next pass even while pollingStopped stays false.
	 */
	private Thread pollThread;

	/**
	 * Set by the stored-credential login in onSplashFormReady or by login(), and passed to each
	 * Session load in onLoadingFormReady. It stays null after a failed login, and LoadingForm is
	 * only requested once it is non-null.
	 */
	private String authToken = null;
	
	/**
	 * Text shown by RegistrationFailureForm. It is set to Declined, Cancelled or Not Done from the
	 * card page status, or to an exception message when the card form cannot be built.
	 */
	private String paymentStatus = "";
	
	/**
	 * Form shown after a card status of 1. Registration sets it to RegistrationSuccessForm and the
	 * credit cards button to HomeForm, so the same card form serves both flows.
	 */
	private String nextFormAfterCard = "";
	
	/**
	 * Email and UTF-8 password bytes saved after a successful registration, so
	 * handleRegistrationSuccessButton can log the new member in without retyping them.
	 */
	private String pendingEmail;
	private byte[] pendingPasswordBytes;
	/**
	 * Either "Chauffeur" or "RoadCab", set by the switch listener. It is passed to buildBooking,
	 * updateVehicleLocation and bookJourney, and the value "RoadCab" hides the vehicle details on
	 * the booking forms. Being static, it survives the forms being recreated.
	 */
	private static String serviceType = "Chauffeur";
	
	/**
	 * Stop flag for the HomeForm poller. The logout command and the booking and collect buttons
	 * set it to true, and onHomeFormReady sets it back to false just before starting a new thread.
	 */
	private static boolean pollingStopped = false;
	
	/**
	 * Mirrors the switch state so onHomeFormCreated and initBookingForm can restore the switch
	 * each time HomeForm is rebuilt.
	 */
	private static boolean chauffeurMode = true;
	/**
	 * The last dialog returned by ProgressIndicator.showDialog in showLoading; hideLoading acts on
	 * whatever this holds.
	 */
	private static l loadingDialog;
	
	public static String getServiceType(){
		return serviceType;
	}
	
	/**
	 * Within this class it is used only to format the diagnostic strings that
	 * updateBookingDateTime sends to ErrorReporter.
	 */
	public static f dateTimeFormat = new f("MMM dd, yyyy hh:mm:ss aa");
   /**
    * Passes the resource file name straight to AppStateMachine.
    */
   public BookingStateMachine(String resFile)
   {
      super(resFile);
   }

      @Override
protected void onResourcesLoaded(e res)
   {
	 
   }

      /**
       * Passes an empty string to the form, as the Loading and Authentication created hooks also
       * do.
       */
      @Override
protected void onSplashFormCreated(p f)
      {
    	  f.b("");
      }

      @Override
protected void onSplashFormReady(p f)
      {
    	  // Clears any earlier token first, so a failed stored login leaves authToken null rather
    	  // than stale.
    	  authToken = null;
    	  // Both the username and the stored SHA1 value must be present; if either is missing, the
    	  // flow goes straight to AuthenticationForm without calling MemberLogin.
    	  String username = q.b("roadtrip.username", null);
    	  String hash = q.b("roadtrip.passwordSHA1", null);
    	  
   	  if(username != null && hash != null)
   	  {
   		MemberLogin login = new MemberLogin();
   		// Uses login with the stored hash, whereas the login button goes through loginWithPassword
   		// with the typed password bytes.
   		authToken = login.login(username, hash);
   		if(authToken != null)
   		{
   			// authToken is assigned before this call because onLoadingFormReady passes it to every
   			// Session load.
   			showForm("LoadingForm",null);
   		}
   		else
   		{
   			showForm("AuthenticationForm",null);
   		}    		 
   	  }
   	  else
   	  {
   		  showForm("AuthenticationForm",null);
   	  }

      }

      @Override
protected void handleAuthenticationCheckBox(h_2 c, a_2 event)
      {
    	  // The checkbox state picks one of two values for the password field on the checkbox's
    	  // own form: 0 when H() is true and 65536 otherwise. The same follow-up v_() call comes
    	  // after either value.
    	  if(((e_2)c).H())
    	  {
    		  getPasswordTextField(c.aD()).e(0);
    		  getPasswordTextField(c.aD()).v_();
    	  } else
    	  {
    		  getPasswordTextField(c.aD()).e(65536);
    		  getPasswordTextField(c.aD()).v_();
    	  }
      }

      @Override
protected void handleAuthenticationForgotButton(h_2 c, a_2 event)
      {
    	  showForm("ForgotPasswordForm",null);
      }

      @Override
protected void onLoadingFormReady(p f)
      {
    	  // Runs the session loads strictly in sequence, changing the status label before each so
    	  // it names the step in progress. A RoadtripException or a.a.a.a.b_2 from any step skips
    	  // the remaining steps, shows the message in a 3000 ms toast and returns to
    	  // AuthenticationForm.
    	  Session session = new Session();
		 getLoadingStatusLabel(f).A(false);
		 try{
			 getLoadingStatusLabel(f).b(RoadTripApp.strings.get("loading.member"));
			 session.loadUser(authToken);
			 getLoadingStatusLabel(f).b(RoadTripApp.strings.get("loading.vehicles"));
		     getLoadingStatusLabel(f).v_();
			 session.loadVehicles(authToken);
			 getLoadingStatusLabel(f).b(RoadTripApp.strings.get("loading.bookings"));
		     getLoadingStatusLabel(f).v_();
			 session.loadBookings(authToken);
			 getLoadingStatusLabel(f).b(RoadTripApp.strings.get("loading.favourites"));
		     getLoadingStatusLabel(f).v_();
			 session.loadFavourites(authToken);
			 getLoadingStatusLabel(f).b(RoadTripApp.strings.get("loading.systemdata"));
		     getLoadingStatusLabel(f).v_();
			 session.loadReferenceData();
			 getLoadingStatusLabel(f).b(RoadTripApp.strings.get("finding.location"));
		     getLoadingStatusLabel(f).v_();
			 // The location is requested before HomeForm opens so that onHomeFormReady can centre
			 // on it if it has arrived; otherwise that hook falls back to LocationTracker.origin.
			 LocationTracker.getInstance().requestLocation();
			 showForm("HomeForm",null);
		 }
		 catch(RoadtripException e)
		 {
			 Toast2.make(RoadTripApp.getApp(),e.getMessage(),3000).show();
			 showForm("AuthenticationForm",null);
		 }
		 catch(a.a.a.a.b_2 e)
		 {
			 Toast2.make(RoadTripApp.getApp(),e.getMessage(),3000).show();
			 showForm("AuthenticationForm",null);
		 }
      }

      @Override
protected void handleAuthenticationLoginButton(h_2 c, a_2 event)
      {
    	 try 
    	 {
    		 // The typed password is turned into UTF-8 bytes here. If that encoding throws, the
    		 // exception is reported at level 4 and login is not attempted at all.
    		 login(getUserNameTextField().y(),getPasswordTextField().y().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			ErrorReporter.reportException(e, 4);
			e.printStackTrace();
		}
      }
      
    /**
     * Only a non-null token moves on to LoadingForm. On a null token nothing else happens here, so
     * the user stays on the current form with no message from this method.
     */
    private void login(String username,byte[] bytes)
    {
  		  authToken = null;
  		  
 		  MemberLogin login = new MemberLogin();
 		  
 		  authToken = login.loginWithPassword(username, bytes);
 		  
 		  if(authToken != null)
 		  {
 			 showForm("LoadingForm",null);
 		  }
    }
    
    
    public void logout()
    {
    	// Calls q.a with the two password keys but never with roadtrip.username, which
    	// onAuthenticationFormCreated reads back to prefill the user name.
    	q.a("roadtrip.password");
    	q.a("roadtrip.passwordSHA1");
 		showForm("AuthenticationForm", null);
 	   	Toast2.make(RoadTripApp.getApp(),  "Logged out", 3000).show();
    }

      @Override
protected void onHomeFormCreated(final p f)
      {	  
    	  // An empty back destination gives HomeForm nowhere to go back to, as on LoadingForm,
    	  // SuccessForm and AuthenticationForm.
    	  setBackDestination("");
    	  f.d((g_2)null);
    	  
		 getTabs(f).c(false);
		 getTabs(f).d(false);
		 
		 // Restores the switch from the static chauffeurMode so a rebuilt HomeForm shows the last
		 // chosen service type.
		 getChauffeurSwitch(f).a(chauffeurMode);
		 
		 // The booking list is built only when bx() on the bookings container returns 1. The data
		 // listener added below rebuilds it in place whenever a later data event arrives with code
		 // 0.
		 if(getBookingsContainer(f).bx() == 1)
		 {
			 final BookingManager bookingManager = new BookingManager();
			 getBookingsContainer(f).a("Center", bookingManager.createBookingList());
			 bookingManager.addDataListener(new com.codename1.o.b.d_2()
			 {
				public void a(final int code, final int type) {
					// The rebuild runs inside a Runnable handed to m.c().a, the same call
					// showLoading and hideLoading use. The loading dialog is hidden for every
					// code, but the list is replaced only for code 0.
					m.c().a(new Runnable()
					{

						public void run()
						{	
							hideLoading();
							if (code == 0) {
								getBookingsContainer(f).O();
								getBookingsContainer(f).a("Center", bookingManager.createBookingList());
								getTabs(f).i(0);
								getTabs(f).v_();
							}
						}
					});
				}
			 });		 
		 }
		 // The favourites list is added only while bx() on its container returns 0, which stops a
		 // second list from being stacked when the form is created again.
		 if(getFavouritesListContainer(f).bx() == 0)
		 {				         
		u favourites = new FavouritesController(this,getFavouritesListContainer(f)).createEditableFavouritesForm();
		getFavouritesListContainer(f).a("Center", favourites);
		 }
		 getFavouritesListContainer(f); 
		 f.ct();
		 // The logout command sets pollingStopped before logging out, so the poller thread leaves
		 // its loop after its current sleep instead of fetching for a logged-out member.
		 f.f(new g_2(RoadTripApp.strings.get("logout"),RoadTripApp.theme.e("logoff.gif")){ 
					public void a(a_2 evt) {
						pollingStopped = true;
						logout();
					}
				});
		 f.f(new g_2(RoadTripApp.strings.get("exit"),RoadTripApp.theme.e("ic_lock_power_off_alpha.png")){ 
			public void a(a_2 evt) {
				m.c().K();
			}
		});
      }

      @Override
protected void onHomeFormReady(final p f)
      {
    	  // Each map event reads the map's current point, stores it in LocationTracker and asks
    	  // the map to select it. Only a successful selection refreshes the driver area; errors go
    	  // to ErrorReporter.
    	  final MapLocationView mapView = new MapLocationView();
    	  getHomeContainer(f).a("Center", mapView);
    	  mapView.a((b_2)null);
          mapView.a(new com.codename1.h.f()
          {
        	  public void a(h_2 c, int type, c_2 point )
        	  {
        		  c_2 newPoint = mapView.h_();
        		  LocationTracker.getInstance().updateCoordinates(newPoint);
        		  mapView.setSelectedLocation(newPoint, new com.b.a.a.b_2()
        		  {

						public void a(Object err) {
							ErrorReporter.a(String.valueOf(err));									
						}
						public void b(Object response) {
							refreshDriverStatus(f);								
						}
        	        });
        	  }
          });
          
          // With a known location the map centres on the tracked coordinates with 14 as the second
          // argument; otherwise it shows LocationTracker.origin with 2.
          if(LocationTracker.getInstance().getLocation()!=null){    		  
      		   mapView.showLocation(LocationTracker.getInstance().getCoordinates(), 14);
          }
	        else{
	        	  mapView.showLocation(LocationTracker.origin, 2);
	        }
          
          // Wires the service switch and the AppSettings listener before any booking data arrives,
          // so the first fetch reply already has a listener to react to.
          initBookingForm(f,mapView);
                    
          try{
               // Fetches the member's current booking once and stores the reply in AppSettings. An
               // exception thrown by the call itself is printed and ignored, so the poller below
               // still starts.
               WebServiceClient.fetchCurrentBooking(Session.userData.f("id"), new com.b.a.a.b_2()
                                  {int count = 1;
                                	  
                  public void a(Object err) {
                        ErrorReporter.a(String.valueOf(err));
                  }
                  public void b(Object response) {
                        ErrorReporter.a("onSuccess");

                        AppSettings.getInstance().setBooking((a.a.a.a.c_2)response);
                       
                  }       	});
             }catch(Exception e){e.printStackTrace();}
          
          // poll the driver allocation every 15 seconds until stopped
          pollingStopped = false;
		  pollThread = new Thread(){
		    	public void run(){
		    		// Both the static flag and pollThread are reread on each pass, so either
		    		// pollingStopped = true or a newer pollThread ends this loop. The exit happens
		    		// only after the current 15000 ms sleep finishes.
		    		while(pollingStopped == false && pollThread == this){
		    			try{
		    				WebServiceClient.fetchCurrentBooking(Session.userData.f("id"), new com.b.a.a.b_2()
		                    						{int count = 1;
		                    							public void a(Object err) {
		                    								ErrorReporter.a(String.valueOf(err));
		                    							}
		                    							public void b(Object response) {
		                    								ErrorReporter.a("onSuccess");
		                    								AppSettings.getInstance().setBooking((a.a.a.a.c_2)response);
		                    							}
		                    						});
		                
		                // Each pass also re-selects the tracked coordinates on the map; a
		                // successful selection calls refreshDriverStatus, so the driver area
		                // follows the latest stored booking.
		                mapView.setSelectedLocation(LocationTracker.getInstance().getCoordinates(), new com.b.a.a.b_2()
		                        {
		                      	  public void a(Object err) {
		                                com.codename1.e.l.a(String.valueOf(err));
		                      	  }
		                      	  public void b(Object response) {
		                      		  refreshDriverStatus(f);
		                      	  }
		                        });
		                
		    			}catch(Exception e)
		    			{ErrorReporter.reportException(e, 4);}
		    			
		    			try{
							// An interrupt only prints the stack trace; the loop keeps running, so
							// interrupting the thread does not stop it.
							Thread.sleep(15000L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
		    		}
		    		
		    	}
		  };
		  pollThread.start();
		  f.v_();
         }
      
      public void initBookingForm(final p f, final MapLocationView mapView){
          // The static driverToggleListener from any earlier call is handed to the switch's b
          // method before being replaced. On the very first call it is still null.
          getChauffeurSwitch(f).b(driverToggleListener);
          
          getChauffeurSwitch(f).b(" ");
          getChauffeurSwitch(f).a(" ");
          
          getChauffeurSwitch(f).a(chauffeurMode);
          
          // Each toggle first passes false to the collect button's s, then sets serviceType from
          // i(): "Chauffeur" when true, "RoadCab" otherwise. It copies the same value into
          // chauffeurMode and re-selects the location, whose success redraws the driver area.
          driverToggleListener = new b_2() {
   	       public void a(a_2 evt) {
   	    	   getCollectButton(f).s(false);
 			   if(getChauffeurSwitch(f).i() == true)
             	{serviceType = "Chauffeur";
             	   chauffeurMode = getChauffeurSwitch(f).i();
             	}
             else
             	{serviceType = "RoadCab";
             		chauffeurMode = getChauffeurSwitch(f).i();
             	}
 			   showLoading();
 			   	mapView.setSelectedLocation(LocationTracker.getInstance().getCoordinates(), new com.b.a.a.b_2()
	                    {
	                  	  public void a(Object err) {
	                            com.codename1.e.l.a(String.valueOf(err));
	                  	  }
	                  	  public void b(Object response) {
	                  		refreshDriverStatus(f);
	                  	  }
	                    });
   	       }
         };
         
         getChauffeurSwitch(f).a(driverToggleListener);
          
   	   // The change listener is added only while getListeners() returns null, so repeated HomeForm
   	   // visits do not stack listeners. The one that is added keeps the form f from the call that
   	   // added it.
   	   if(AppSettings.getInstance().getListeners() == null)
          AppSettings.getInstance().addChangeListener(new b_2() {
   		    
   	       public void a(a_2 evt) {
   	    	   refreshDriverStatus(f);
   	       }
            });
          
		   refreshDriverStatus(f);
    	  
      }
      
      /**
       * Picks one of three layouts from AppSettings. The first applies when there is no booking or
       * its g("id") returns true. The second applies when there is a booking without driver info.
       * The third, with driver info, shows the driver. Each bx() check keeps a layout from being
       * added twice, because the poller calls this repeatedly.
       */
      private void refreshDriverStatus(final p f){
    	  // Three states: no driver allocated, allocation pending a driver,
    	  // or driver allocated and shown with photo and contact details
    	  
    	  if((AppSettings.getInstance().getBooking() == null) || (AppSettings.getInstance().getBooking().g("id")==true)){
    		  
    		 // The collect button gets s(true) when getRouteTime() is 0 or more and s(false) when
    		 // it is negative. With no booking, route availability alone decides.
    		 if (SettingsStore.getInstance().getRouteTime() >= 0){
    		   	   getCollectButton(f).s(true);
    	   	   }
    	   	   else{
    		   		getCollectButton(f).s(false);
    	   	   }
    		 
    		   // The switch container is put back only when the toggle container's bx() is 0,
    		   // undoing the removal done in the third layout.
    		   if(getToggleContainer(f).bx() == 0){
    			   getToggleContainer(f).p(getSwitchContainer(f));
    		   }
    		   
    		   // Clears driver photo and details left from an earlier allocated booking, so
    		   // returning to the first layout shows no stale driver.
    		   if(getDriverPhotoContainer(f).bx()>0){
    			   getDriverPhotoContainer(f).O();
    		   }
    		   
    		   if(getDriverDetailsContainer(f).bx()>0){
    				 getDriverDetailsContainer(f).O();
    		   }
    		   
    	  }
    	  else if(AppSettings.getInstance().getDriverInfo() == null)
        {
          // Second layout: a booking exists but no driver yet, so collect gets s(false) and the
          // switch container is restored as in the first layout.
          if(AppSettings.getInstance().getBooking() != null)
              {
            	  getCollectButton(f).s(false);
              
              if(getToggleContainer(f).bx()==0){
            	   getToggleContainer(f).p(getSwitchContainer(f));
              }
              }
        }
             else{
            	 
            	 // Third layout: the switch container is cleared. The driver widgets and the
            	 // announcement dialog are created only when both driver containers report bx() ==
            	 // 0, so later polls with the same driver neither duplicate the widgets nor repeat
            	 // the dialog.
            	 getCollectButton(f).s(false);
                 if(getToggleContainer(f).bx()>0){
                   getToggleContainer(f).O();
                 }
                 if(getDriverDetailsContainer(f).bx() == 0 && getDriverPhotoContainer(f).bx() == 0){  
                	 com.codename1.o.b_2 driverPhotoLab = new com.codename1.o.b_2("");
                	 driverPhotoLab.d(AppSettings.getInstance().getDriverInfo().getPhoto());
                	 driverPhotoLab.a_("ListLabelSmall");

                	 // Tapping the photo hands the booking's rtpDriver contactCellular to m.c().d.
                	 // A JSON lookup failure there is only printed.
                	 driverPhotoLab.a(new b_2() {
                   	       public void a(a_2 evt) {
                   	    	   try {
                   	    		   m.c().d(AppSettings.getInstance().getBooking().e("rtpDriver").f("contactCellular"));
										
                   	    	   } catch (a.a.a.a.b_2 e) {
										e.printStackTrace();
									}
                   	       }
                       });
                 getDriverPhotoContainer(f).p(driverPhotoLab);
                 t driverNameLbl = 
                 	new t("Your driver is " + AppSettings.getInstance().getDriverInfo().getFirstName());
                 
                 getDriverDetailsContainer(f).p(driverNameLbl);
                 driverNameLbl.a_("ListLabelBig");
                 t contactNameLbl = 
                 	new t("Call " + AppSettings.getInstance().getDriverInfo().getContactNumber());
                 getDriverDetailsContainer(f).p(contactNameLbl);
                 contactNameLbl.a_("ListLabelBig");
                 getDriverContainer(f).o(driverPhotoLab);
                 
                 f.v_();
                 // The dialog title comes from the string table and the message repeats the
                 // driver's first name, matching the label added above.
                 String dialogTitle = RoadTripApp.strings.get("driver.assigned");
                 String dialogMsg = "Your driver is " + AppSettings.getInstance().getDriverInfo().getFirstName();
                 m.c().a(dialogMsg,dialogTitle, dialogMsg, 
                	         true, true, null);
             }
             }
      }

           @Override
protected void onLoadingFormCreated(p f)
           {     
        	   // Passes an empty string to the form, and the empty back destination together with
        	   // the null command below leaves LoadingForm with nothing to go back to.
        	   f.b("");
        	   setBackDestination("");
        	   f.ct();
        	   f.d((g_2)null);
           }

           @Override
protected void handleHomeBookingButton( final h_2 c, a_2 event)
           {
        	   // Stops the poller and clears booking so that onBookingFormCreated builds a new
        	   // one. BookingForm is opened only from the geocoding callback in resolveAddress,
        	   // not from here.
        	   showLoading();
        	   pollingStopped = true;

        		booking = null;
        		
        		resolveAddress(LocationTracker.getInstance().getCoordinates());
           }

           @Override
protected void handleHomeBookingButton1(final h_2 c, a_2 event)
           {
        	   // Same flow as handleHomeBookingButton for the second booking button.
        	   showLoading();
        	   pollingStopped = true;

        		booking = null;
        		
        		resolveAddress(LocationTracker.getInstance().getCoordinates());
           }
           
           /**
            * Reverse-geocodes a point and stores the result as the tracked address. On success it
            * hides the loader and opens BookingForm; on error it only logs the error and hides the
            * loader, leaving the user on HomeForm.
            */
           private void resolveAddress(c_2 currentLatLong){
        	   
        	   com.b.a.a_2 resolver = new com.b.a.a_2();
        	   // The two coordinate parts of currentLatLong are copied into the location object in
        	   // the same b/c order that handleHomeCollectButton uses.
        	   com.codename1.location.b_2 loc = new com.codename1.location.b_2();
        	   loc.b(currentLatLong.b());
        	   loc.c(currentLatLong.a());
        	   
        	   com.b.a.a.b_2 callback = new com.b.a.a.b_2() {
        		   
        		   public void a(Object err) {
        			   com.codename1.e.l.a(String.valueOf(err));
        			   hideLoading();
                  	  }
                  	  public void b(Object response) {
                  		  com.soltezo.model.Tour geocode = (com.soltezo.model.Tour)response;                 		  
        					StringBuilder addressBuilder = new StringBuilder();
        					// The address is the street of the first item of up to four stops,
        					// each but the fourth followed by a space. A missing stop or a null
        					// first item adds "". Example: two stops with streets "12 Oak St" and
        					// "Springfield" give "12 Oak St Springfield " with a trailing space.
        					String addressLine1 = (geocode.getStops().size() <= 0 || geocode.getStops().get(0).getItems().get(0) == null)?"":geocode.getStops().get(0).getItems().get(0).getStreet()+" ";
        					String addressLine2 = (geocode.getStops().size() <= 1 || geocode.getStops().get(1).getItems().get(0) == null)?"":geocode.getStops().get(1).getItems().get(0).getStreet()+" ";
        					String addressLine3 = (geocode.getStops().size() <= 2 || geocode.getStops().get(2).getItems().get(0) == null)?"":geocode.getStops().get(2).getItems().get(0).getStreet()+" ";
        					String addressLine4 = (geocode.getStops().size() <= 3 || geocode.getStops().get(3).getItems().get(0) == null)?"":geocode.getStops().get(3).getItems().get(0).getStreet();
        	            
        					addressBuilder.append(addressLine1);
        					addressBuilder.append(addressLine2);
        					addressBuilder.append(addressLine3);
        					addressBuilder.append(addressLine4);
        					
        					com.codename1.e.l.a(addressBuilder.toString(),2);
        					
        					// Stored before BookingForm opens because onBookingFormCreated passes
        					// getAddress() to buildBooking.
        					LocationTracker.getInstance().setAddress(addressBuilder.toString());
        					hideLoading();
        					showForm("BookingForm",null);
                  	  }
                    };
        	   
        	   resolver.a(null, null, null, loc, true, callback);
           }
           
           @Override
protected void onBookingFormCreated(final p f)
           {     
        	   // BookingForm's back destination is HomeForm. Unlike HomeForm and LoadingForm,
        	   // which pass null to d(), this form saves its bZ() value before ct() and passes it
        	   // back.
        	   setBackDestination("HomeForm");
	    	   
	    	   g_2 back = f.bZ();
	    	   	    	   
	    	   f.ct();
	    	   f.d(back);
	     	  
	        	   BookingManager bookingManager = new BookingManager();
        	   
        	   // A booking is built only when none exists, so returning here from VehicleForm or
        	   // AddressForm keeps their edits. Without a tracked location, buildBooking gets null
        	   // coordinates and address.
        	   if(booking == null)
        	   {
        		   if(LocationTracker.getInstance().getLocation() != null)
        			   booking = bookingManager.buildBooking(LocationTracker.getInstance().getCoordinates(),LocationTracker.getInstance().getAddress(),serviceType);
        		   else
        			   booking = bookingManager.buildBooking(null,null,serviceType);
        	   }
        	   	
        	   getTimePicker(f).v(2);
        	 
        	   // When the booking has no date-time, a default is computed: now plus
        	   // NEXT_AVAILABLE_DRIVER minutes, rounded up to a quarter hour, then moved into
        	   // opening hours.
        	   if(booking.getBookingDatetime() == null)
        	   {
        		   
        		   int nextAvailableDriver = ((Double)Session.getParameter("NEXT_AVAILABLE_DRIVER")).intValue();
        		   Calendar now = Calendar.getInstance();
        		   Calendar cal = Calendar.getInstance();

        		   if(cal.getTime().getTime() < now.getTime().getTime())
      		 		cal.setTime(now.getTime());
        	   
        		   // NEXT_AVAILABLE_DRIVER is read as a Double and truncated to int minutes.
        		   // Example: a value of 20 at 10:07 gives 10:27, which the rounding below turns
        		   // into 10:30.
        		   cal.add(Calendar.MINUTE, nextAvailableDriver);
        		   
	        	   // Minute 0 is kept, 1 to 15 becomes 15, 16 to 30 becomes 30 and 31 to 45
	        	   // becomes 45. Minutes 46 to 59 add an hour and set minute 0, so 10:52 becomes
	        	   // 11:00. Seconds are not cleared.
	        	   int minute = cal.get(Calendar.MINUTE);
	        	   // round up to the next quarter hour
	        	   if(minute == 0)
	        	   {
	        		   cal.set(Calendar.MINUTE,0);
	        	   }
	        	   else if(minute <= 15)
	        	   {
	        		   cal.set(Calendar.MINUTE,15);
	        	   }
	        	   else if(minute <= 30)
	        	   {
	        		   cal.set(Calendar.MINUTE,30);
	        	   }
	        	   else if(minute <= 45)
	        	   {
	        		   cal.set(Calendar.MINUTE,45);
	        	   }
	        	   else
	        	   {
	        		   cal.add(Calendar.HOUR,1);
	        		   cal.set(Calendar.MINUTE,0);
	        	   }
	        	   
	        	   Calendar openingTime = Session.getOpeningTime(new Date());
	        	   Calendar closingTime = Session.getClosingTime(new Date());
	        	   
	        	   // The offsets decide the result. If both are negative (before opening), today's
	        	   // opening time is used. If the time is after opening but not past closing, the
	        	   // rounded time is kept. If it is past closing, tomorrow's opening time is used.
	        	   // Example with 06:00 to 22:00: 05:30 gives 06:00, 14:15 stays, and 22:15 gives
	        	   // tomorrow's 06:00.
	        	   long afterOpening = cal.getTime().getTime() - openingTime.getTime().getTime();
	        	   long afterClosing = cal.getTime().getTime() - closingTime.getTime().getTime();
	        	   
	        	   if(afterOpening >= 0)
	        	   {
	        		   if(afterClosing > 0)
	        		   {
	        			   Calendar tomorrow = Calendar.getInstance();
	        			   tomorrow.add(Calendar.DATE, 1);
	        			   openingTime = Session.getOpeningTime(tomorrow.getTime());
	        		   }
	        		   else
	        		   {
	        			   openingTime = cal;
	        		   }
	        	   }
	        	   
	        	   booking.setBookingDate(openingTime.getTime());
        	   }
        	   
        	   // Both pickers start from the booking date, and both listeners call
        	   // updateBookingDateTime, so any change is rounded and written back to the booking.
        	   getDatePicker(f).a(booking.getBookingDate());
        	   getDatePicker(f).a(new b_2() {
        	    	  public void a(a_2 evt) {
        	    		  updateBookingDateTime(f);
        	    	  }
        	      });
        	   	   
        	   Calendar cal = Calendar.getInstance();
        	   cal.setTime(booking.getBookingDate());
        	   
        	   // The time picker takes the 24-hour hour and the minute, so 14:30 is passed as 14
        	   // and 30.
        	   getTimePicker(f).o(cal.get(Calendar.HOUR_OF_DAY),cal.get(Calendar.MINUTE));
        	   getTimePicker(f).a(new b_2() {
        	    	  public void a(a_2 evt) {
        	    		  updateBookingDateTime(f);
        	    	  }
        	      });
        	   
        	   
        	   // Waypoint 0 is the collection point and waypoint 1 the dropoff, so the booking
        	   // must hold at least two waypoints.
        	   getCollectionAddressLabel(f).b(booking.getWaypoints().get(0).getAddress());
        	   getDropoffAddressLabel(f).b(booking.getWaypoints().get(1).getAddress());
        	   
        	   ErrorReporter.a("group "+serviceType);
    	   	
            // RoadCab hides the vehicle details. Any other service shows manufacturer and colour
            // descriptions, which needs both set on the booking.
            if(serviceType.equals("RoadCab"))
            	{getVehicleDetailsContainer(f).c_(false);}
            else
            	{
            	getVehicleDetailsContainer(f).c_(true);
            	getVehicleLabel(f).b(booking.getManufacturer().getManufacturerDescription()+" "+booking.getColour().getColourDescription());
            	}
        	   
           }
      
      /**
       * Rebuilds the booking time from the date picker's day plus the time picker's minutes since
       * midnight, rounds it up to a quarter hour and writes the rounded time back to both the time
       * picker and the booking.
       */
      private void updateBookingDateTime(p f)
	     {
	        f.ct();
	        Date datePicked = getDatePicker(f).bG();
			ErrorReporter.a("setBookingDateTime collectionDate"+dateTimeFormat.a(datePicked));

    	   int pickedMinutes = getTimePicker(f).bI();
			ErrorReporter.a("setBookingDateTime collectionTime"+pickedMinutes);
         Calendar cal = Calendar.getInstance();
         ErrorReporter.a("setBookingDateTime cal "+dateTimeFormat.a(cal.getTime()));

         cal.setTime(datePicked);
         ErrorReporter.a("setBookingDateTime cal1 "+dateTimeFormat.a(cal.getTime()));
         // HOUR_OF_DAY is set after HOUR, so Calendar resolves the hour from the 24-hour field and
         // the day starts at 00:00 even when the picked date carries a PM marker. Milliseconds are
         // not cleared.
         cal.set(Calendar.HOUR, 0);
                  cal.set(Calendar.HOUR_OF_DAY, 0);
                  cal.set(Calendar.MINUTE, 0);
                  cal.set(Calendar.SECOND, 0);
                  
					ErrorReporter.a("setBookingDateTime cal00:00:00 "+dateTimeFormat.a(cal.getTime()));
                  
                  // Example: 605 picked minutes give 10:05, which rounds to 10:15. 1430 gives
                  // 23:50, which rounds to 00:00 on the next day, because adding the hour moves
                  // the date forward.
                  cal.add(Calendar.MINUTE, pickedMinutes);
			ErrorReporter.a("setBookingDateTime cal2 "+dateTimeFormat.a(cal.getTime()));
         int minute = cal.get(Calendar.MINUTE);
			ErrorReporter.a("setBookingDateTime minute "+minute);
         // round up to the next quarter hour
         if(minute == 0)
         {
             cal.set(Calendar.MINUTE,0);
         }
         else if(minute <= 15)
         {
             cal.set(Calendar.MINUTE,15);
         }
         else if(minute <= 30)
         {
             cal.set(Calendar.MINUTE,30);
         }
         else if(minute <= 45)
         {
             cal.set(Calendar.MINUTE,45);
         }
         else
         {
             cal.add(Calendar.HOUR,1);
             cal.set(Calendar.MINUTE,0);
         }
			ErrorReporter.a("setBookingDateTime cal3 "+dateTimeFormat.a(cal.getTime()));
			ErrorReporter.a("setBookingDateTime hour_of_day "+cal.get(Calendar.HOUR_OF_DAY));
			ErrorReporter.a("setBookingDateTime minute "+cal.get(Calendar.MINUTE));
         // The picker is set back to the rounded values, so it shows the quarter-hour time that is
         // actually stored.
         getTimePicker(f).o(cal.get(Calendar.HOUR_OF_DAY),cal.get(Calendar.MINUTE));

			ErrorReporter.a("setBookingDateTime cal4 "+dateTimeFormat.a(cal.getTime()));
         booking.setBookingDate(cal.getTime());
	     }

           @Override
protected void handleHomeCollectButton( final h_2 c, a_2 event)
           {
        	   ErrorReporter.a("onHomeForm_CollectButtonAction");
        	   // Stops the poller and clears the booking like the booking buttons, then requests a
        	   // fresh location before reading it.
        	   pollingStopped = true;
        	   booking = null;
        	   
        	   showLoading();
        	   
        	   LocationTracker.getInstance().requestLocation();
        	   ErrorReporter.a("onHomeForm_CollectButtonAction 1");
        	   
        	   // Without a tracked location only the loader is hidden and no form opens; with one,
        	   // the location is reverse-geocoded into the same address string that resolveAddress
        	   // builds.
        	   if(LocationTracker.getInstance().getLocation() != null)
        	   {
        		   ErrorReporter.a("onHomeForm_CollectButtonAction 2");
            	   	com.b.a.a_2 resolver = new com.b.a.a_2();
	            	   com.codename1.location.b_2 loc = new com.codename1.location.b_2();
	            	   loc.b(LocationTracker.getInstance().getCoordinates().b());
	            	   loc.c(LocationTracker.getInstance().getCoordinates().a());
            	   
       		    com.b.a.a.b_2 callback = new com.b.a.a.b_2() {
       	      public void a(final Object err) {
       	         com.codename1.e.l.a(String.valueOf(err));
       	         hideLoading();
       	      }
       	      public void b(Object response) {
       	    	   com.soltezo.model.Tour geocode = (com.soltezo.model.Tour)response;                 		  
       				StringBuilder addressBuilder = new StringBuilder();
       				// Same four-stop street concatenation as resolveAddress: each stop that is
       				// missing or has a null first item adds "", and stops after the first four are
       				// ignored.
       				String addressLine1 = (geocode.getStops().size() <= 0 || geocode.getStops().get(0).getItems().get(0) == null)?"":geocode.getStops().get(0).getItems().get(0).getStreet()+" ";
       				String addressLine2 = (geocode.getStops().size() <= 1 || geocode.getStops().get(1).getItems().get(0) == null)?"":geocode.getStops().get(1).getItems().get(0).getStreet()+" ";
       				String addressLine3 = (geocode.getStops().size() <= 2 || geocode.getStops().get(2).getItems().get(0) == null)?"":geocode.getStops().get(2).getItems().get(0).getStreet()+" ";
       				String addressLine4 = (geocode.getStops().size() <= 3 || geocode.getStops().get(3).getItems().get(0) == null)?"":geocode.getStops().get(3).getItems().get(0).getStreet();
           	            
       				addressBuilder.append(addressLine1);
       				addressBuilder.append(addressLine2);
       				addressBuilder.append(addressLine3);
       				addressBuilder.append(addressLine4);
       					
       				com.codename1.e.l.a(addressBuilder.toString(),2);
       					
       				LocationTracker.getInstance().setAddress(addressBuilder.toString());

       				// Unlike resolveAddress, this path does not hide the loader before opening the
       				// form. CollectMeNowForm's created and ready hooks both call hideLoading
       				// instead.
       				m.c().a(new Runnable()
       				{

       					public void run()
       					{
       						showForm("CollectMeNowForm", null);
       					}
       				}
       				);
       	         
       	      }
       	    };
            	   
            	   resolver.a(null, null, null, loc, true, callback);
        	   }
        	   else
        	   {
        		   hideLoading();
        	   }
           }

           @Override
protected void onCollectMeNowFormCreated(p f)
           {     
        	   ErrorReporter.a("beforeCollectMeNowForm");
        	   setBackDestination("HomeForm");
        	   
        	   g_2 back = f.bZ();
        	   
		    	   f.ct();
		    	   f.d(back);
        	   
		    	   ErrorReporter.a("beforeCollectMeNowForm 1");
        	   
        	   BookingManager bookingManager = new BookingManager();
        	   // Builds a booking from the tracked coordinates and address only when none exists,
        	   // so edits made on VehicleForm or AddressForm survive a return to this form.
        	   if(booking == null)
        		   booking = bookingManager.buildBooking(LocationTracker.getInstance().getCoordinates(),LocationTracker.getInstance().getAddress(),serviceType);
        	   
        	   ErrorReporter.a("beforeCollectMeNowForm 2");
        	   
        	   VehicleLocator.updateVehicleLocation(LocationTracker.getInstance().getCoordinates(),serviceType);
        		// waitTime is in the unit getRouteTime returns. A route time of 0, or a negative
        		// one, uses NEXT_AVAILABLE_DRIVER times 60; a positive one adds 60. Example: route
        		// time 300 gives 360, shown as "6"; NEXT_AVAILABLE_DRIVER 20 gives 1200, shown as
        		// "20".
        		int waitTime = 60;
               if(SettingsStore.getInstance().getRouteTime() >= 0){
            	   
            	   ErrorReporter.a(String.valueOf(SettingsStore.getInstance().getRouteTime()));
            	   
            	   if(SettingsStore.getInstance().getRouteTime() == 0)
            		   waitTime = ((Double)Session.getParameter("NEXT_AVAILABLE_DRIVER")).intValue()*60;
            	   else 
            		   waitTime = 60 + SettingsStore.getInstance().getRouteTime();
            		}
            	else
            	{
            		waitTime = ((Double)Session.getParameter("NEXT_AVAILABLE_DRIVER")).intValue()*60;
            	}
               
               // Integer division by 60 drops the remainder, so a waitTime of 90 shows as "1".
               getDateTimeLabel(f).b(String.valueOf(waitTime/60)+ " "+RoadTripApp.strings.get("minutes"));
               
               getCollectionAddressLabel(f).b(booking.getWaypoints().get(0).getAddress());
        	   getDropoffAddressLabel(f).b(booking.getWaypoints().get(1).getAddress());
        	   
        	   ErrorReporter.a("beforeCollectMeNowForm 3");
        	   
        	   // Same vehicle-details rule as BookingForm: RoadCab hides the panel, and other
        	   // services show manufacturer and colour.
        	   if(serviceType.equals("RoadCab"))
               	{getVehicleDetailsContainer(f).c_(false);}
               else{
               		getVehicleDetailsContainer(f).c_(true);
               		getVehicleLabel(f).b(booking.getManufacturer().getManufacturerDescription()+" "+booking.getColour().getColourDescription());
               	}
        	   
        	   ErrorReporter.a("beforeCollectMeNowForm 4");
        	   
        	   hideLoading();
           }

           @Override
protected void handleVehicleButton( h_2 c, a_2 event)
           {
    	   // Returns to the previous form without storing any vehicle choice; only
    	   // handleVehicleButton1 writes one to the booking.
    	   goBack();
           }

           @Override
protected void handleVehicleButton2( h_2 c, a_2 event)
           {
    	   goBack();
           }

           @Override
protected void onVehicleFormCreated(p f)
           {
        	   // Builds the vehicle list for the current booking, then fills the manufacturer and
        	   // colour combo boxes from Session reference data. An entry whose id or description
        	   // lookup throws is left out after its stack trace is printed.
        	   VehicleListBuilder vehicleList = new VehicleListBuilder(this, booking);

        	   getVehiclesContainer(f).a("Center",vehicleList.createList());
        	   
        	   Vector<VehicleItem> vItems = new Vector<VehicleItem>();
   		     for (int i = 0; i < Session.manufacturers.a(); i++) {
   		    	 try{
					vItems.addElement(new VehicleItem(Session.manufacturers.b(i).f("id"), Session.manufacturers.b(i).f("manufacturerDescription"),
							Session.manufacturers.b(i)));
   		    	 } catch(a.a.a.a.b_2 e){e.printStackTrace();}
   		     }

   		     // Each combo gets a list model of VehicleItem and a GenericListRenderer using the app
   		     // theme; the colour box is filled the same way below.
   		     getManufacturerComboBox(f).a(new com.codename1.o.f.d_2(vItems));
   		     getManufacturerComboBox(f).a(new GenericListRenderer(RoadTripApp.theme));

   		     Vector<VehicleItem> cItems = new Vector<VehicleItem>();
      		 	for (int i = 0; i < Session.colours.a(); i++) {
      		 		try{
      		 			cItems.addElement(new VehicleItem(Session.colours.b(i).f("id"), Session.colours.b(i).f("colourDescription"),
      		 					Session.colours.b(i)));
      		 		} catch(a.a.a.a.b_2 e){e.printStackTrace();}
      		 	}
      		 	getColourComboBox(f);
      		 	getColourComboBox(f).a(new com.codename1.o.f.d_2(cItems));
      		 	getColourComboBox(f).a(new GenericListRenderer(RoadTripApp.theme));
           }

           @Override
protected void handleBookingVehicleDetailsButton( h_2 c, a_2 event)
           {
    	   showForm("VehicleForm",null);

           }

           @Override
protected void handleVehicleButton1( h_2 c, a_2 event)
           {
        	   // The terms dialog returns a boolean; only the ok answer applies the choice, and
        	   // dismiss leaves the user on VehicleForm.
        	   if(l.a(RoadTripApp.strings.get("terms.conditions"), 
        			   RoadTripApp.strings.get("vehicle.terms.conditions"), 
           			RoadTripApp.strings.get("ok"), RoadTripApp.strings.get("dismiss")))
           	{
           		try{
           				// Both the manufacturer and colour items are read before any setter runs,
           				// so a JSON failure leaves the booking's vehicle unchanged. The finally
           				// block still goes back in that case.
           				a.a.a.a.c_2 manufacturerJson = ((VehicleItem)getManufacturerComboBox(c.aD()).K().a(getManufacturerComboBox(c.aD()).K().b())).getVehicle();
							Manufacturer manufacturer = new Manufacturer(manufacturerJson.f("id"),
			                   					manufacturerJson.f("manufacturerDescription"));
							
							a.a.a.a.c_2 colourJson = ((VehicleItem)getColourComboBox(c.aD()).K().a(getColourComboBox(c.aD()).K().b())).getVehicle();
							Colour colour = new Colour(colourJson.f("id"),
														colourJson.f("colourDescription"));
							
							booking.setManufacturer(manufacturer);
							// The model is fixed to "Other" and the registration to "Unknown"
							// whatever is picked; only manufacturer and colour come from the
							// combos.
							booking.setModel("Other");
							booking.setColour(colour);
							booking.setRegistration("Unknown");
							
					} catch (a.a.a.a.b_2 e) {
						e.printStackTrace();
					} finally{
						goBack();
					}
        	   }
           }

           @Override
protected void onAddressFormCreated(final p f)
           {
        	  // The favourites list is built for selectedAddress, which the address buttons set
        	  // just before opening this form.
        	  FavouritesController favouritesController =
        	        new FavouritesController(this, selectedAddress);

        	 getFavouritesListContainer(f).a("Center", favouritesController.createFavouritesForm());
            
            
            getSearchTextField(f).a(new com.codename1.o.b.e() {
          	      public void a(h_2 c) {
          	      }
          	      public void b(h_2 c) {
          	    	  getSearchTextField(f).v_();
                        }
            });        
            
            final BookingStateMachine self = this;
            // On each event the loading label is added once, while bx() on the loading container
            // is 0. A search runs only when the text is longer than 3 characters and differs from
            // AddFavouriteController.getSearchText(): "Main" searches, "Mai" does not.
            getSearchTextField(f).a(new com.codename1.o.b.d_2() 
             {
	             public void a(int key, int time) 
	             {
	            	 getSearchTextField(f).v_();
               
	             if(getLoadingContainer(f).bx() == 0)
	             {
	            	 t lblLoading  = new t("");
	            	 lblLoading.d(RoadTripApp.theme.e("loading.gif"));
            	 		getLoadingContainer(f).a("Center",lblLoading);
            	 
            	 		if(false && getSearchResultsContainer(f).s(null))
            	 		{
            	 			getSearchResultsContainer(f).q(null);
            	 		}
            	 		getSearchResultsContainer(f).v_();
            	 		getLoadingContainer(f).v_();
            	 		getSearchTextField(f).v_();
	                    }
            	   
	             if( getSearchTextField(f).y().length() > 3 &&
	               !getSearchTextField(f).y().equals(
	                  AddFavouriteController.getSearchText()))
	                  {
        			   AddFavouriteController controller = new AddFavouriteController(self);
        			   Runnable onSuccess = new Runnable()
        			  	 {

                      // Copies the chosen place's name and location into selectedAddress, the
                      // booking's own waypoint, then picks a city. A JSON failure is reported at
                      // level 1 and the form stays open without going back.
                      public void run() 
                      {
                    	  try {
                    	String address = AddFavouriteController.getSelectedPlace().name; 
                    	  selectedAddress.setAddress(address);
                    	  
                    	  selectedAddress.setLatitude(Double.valueOf(AddFavouriteController.getSelectedPlace().location.b()));
              			  selectedAddress.setLongitude(Double.valueOf(AddFavouriteController.getSelectedPlace().location.a()));
              			  
							a.a.a.a.a_2 listJson = Session.cities;
              			  City city = null;
							for (int i = 0; i < listJson.a(); i++) {
					   	// A city matches only when its description occurs after the first
					   	// character of the address; a match at index 0 is skipped. When several
					   	// cities match, the last one in the list wins.
					   	if(address.indexOf(listJson.b(i).f("cityDescription")) > 0)
					   	{
					   		city = new City(listJson.b(i).f("id"),
		      		 					listJson.b(i).f("cityDescription"),listJson.b(i).f("cityAbbreviation"));
				   		}
							}
		      		 		
       		 	 // With no match, the member's own rtpCity from Session.userData is used.
       		 	 if(city == null)
		      		city = new City
		        				(Session.userData.e("rtpCity").f("id"),
		        				Session.userData.e("rtpCity").f("cityDescription"),
		        				Session.userData.e("rtpCity").f("cityAbbreviation"));
       		 	 
       		 	 selectedAddress.setCity(city);
					         goBack();
                    	  } catch(a.a.a.a.b_2 e){
                    		  ErrorReporter.reportException(e, 1);
                    	  }
                 }};
                       
                       // buildSearchForm may return null; the results are then left as they are
                       // and the loading label stays in place.
                       u search = controller.buildSearchForm(getSearchTextField(f).y(), onSuccess);
                       
                       if(search != null)
                       {
                       getSearchResultsContainer(f).a("Center",search);
                       getLoadingContainer(f).O();
                       getSearchResultsContainer(f).v_();
                       getLoadingContainer(f).v_();
                       getSearchTextField(f).v_();
                       }
                  }
	              }});
      }
      
           @Override
protected void handleBookingCollectionAddressButton( h_2 c, a_2 event)
           {
        	   // Points the address form at waypoint 0, the collection point.
        	   selectedAddress = booking.getWaypoints().get(0);
        	   showForm("AddressForm",null);
           }

           @Override
protected void handleBookingDropoffAddressButton(final h_2 c, a_2 event)
           {
        	   // Points the address form at waypoint 1, the dropoff. The CollectMeNow dropoff
        	   // button does the same.
        	   selectedAddress = booking.getWaypoints().get(1);
        	   showForm("AddressForm",null);
           }

           @Override
protected void handleCollectMeNowVehicleDetailsButton( h_2 c, a_2 event)
           {
        	   showForm("VehicleForm",null);
           }

           @Override
protected void handleCollectMeNowDropoffAddressButton( h_2 c, a_2 event)
           {
        	   selectedAddress = booking.getWaypoints().get(1);
        	   showForm("AddressForm",null);
           }

           
           
           /**
            * Static, so it outlives the HomeForm whose f its anonymous class captured;
            * initBookingForm hands the old value to the switch's b and then replaces it on every
            * call.
            */
           private static b_2 driverToggleListener;           
           /**
            * Calls hideLoading first so a previous dialog is handled before a new one is shown.
            * The dialog is built inside a Runnable given to m.c().a, so loadingDialog is updated
            * when that Runnable runs, not when this method returns.
            */
           public static void showLoading()
           {
        	   hideLoading();
          		m.c().a(new Runnable()
     		     {

          			public void run()
          			{	        				
     		  ProgressIndicator indicator = new ProgressIndicator();
		    	indicator.setAnimation(RoadTripApp.theme.e("loading.gif"));
		    	loadingDialog = indicator.showDialog();
          			}
		            }
		            );
           
           }
           
           /**
            * Does nothing while no dialog has been stored yet. Otherwise it calls bJ() on the
            * stored dialog inside a Runnable given to m.c().a, the same call showLoading uses.
            */
           public static void hideLoading()
           {
        	   m.c().a(new Runnable()
	           {

	           public void run()
	           {
	        	   if(loadingDialog != null)
	        	   {
	        		   loadingDialog.bJ();
	        	   }
	           }
	           }
	           );
           }
           
           @Override
protected void handleBookingButton( h_2 cmp, a_2 event)
           {
        	   // Resets SettingsStore before submitting; the same store instance is then passed to
        	   // bookJourney.
        	   SettingsStore.getInstance().reset();
        	   
        	   submitBooking(serviceType);
           }

           @Override
protected void handleCollectMeNowButton( final h_2 c, a_2 event)
           {
               Calendar cal = Calendar.getInstance();
               // A route distance of exactly -1 schedules the pickup NEXT_AVAILABLE_DRIVER minutes
               // from now; any other value schedules it 1 minute from now. This path does no
               // quarter-hour rounding: with 20 at 10:07:30 the time is 10:27:30.
               if (SettingsStore.getInstance().getRouteDistance() == -1)
            	   cal.add(Calendar.MINUTE,((Double)Session.getParameter("NEXT_AVAILABLE_DRIVER")).intValue());
               else
            	   cal.add(Calendar.MINUTE,1);
               
               booking.setBookingDate(cal.getTime());
               submitBooking(serviceType);
           }
           
           
           /**
            * The parameter shadows the static serviceType; both callers pass that static value.
            */
           public void submitBooking(String serviceType){
        	   showLoading();
     	   
        	   try{
				// The reply is read in the callback. If g("result") is false and c("result") is 0,
				// the server message is shown. If g("result") is false and c("result") is
				// non-zero, the booking counts as created. Any other reply only hides the loader.
				new BookingManager().bookJourney(booking, Session.userData, SettingsStore.getInstance(), serviceType,
		           new com.b.a.a.b_2() {
				    public void b(Object response) {
					         a.a.a.a.c_2 bookingReply = (a.a.a.a.c_2)response;    
					         
					         try{
					             // The finally block hides the loader in every reply case,
					             // including the early return after a JSON failure is reported.
					             if(bookingReply.g("result") == false && bookingReply.c("result") == 0)
					            	 {
				           		    	 l.a(RoadTripApp.strings.get("Error making booking"), 
				           		    	 bookingReply.f("message"), RoadTripApp.strings.get("ok"), null);
				            	 		}
					             else if(bookingReply.g("result") == false)
					            	 {
					            	Toast2.make(RoadTripApp.getApp(), RoadTripApp.strings.get("booking.created"), 3000).show();
					            	 showForm("SuccessForm",null);
					            	 }
					         }catch(a.a.a.a.b_2 e){ErrorReporter.reportException(e, 4); return;}
					         finally{hideLoading();}
					         }
				           });
        	   } catch(RoadtripException e){
        		   hideLoading();
        		   l.a(RoadTripApp.strings.get("Error making booking"), 
       		    	 e.getMessage(), RoadTripApp.strings.get("ok"), null);
        	   }
           }

           @Override
protected void onSuccessFormCreated(p f)
           {
        	   setBackDestination("");
           }

           @Override
protected void handleSuccessButton( h_2 c, a_2 event)
           {
        	   showForm("HomeForm",null);
           }
           
           @Override
      protected void handleHomeButton1(h_2 c, a_2 event) {
           	// Opens the favourite search; its back button goes back and its back destination is
           	// HomeForm.
           	showForm("AddFavouriteSearchForm",null);
      }
           
           @Override
    protected void handleAddFavouriteSearchButton(h_2 c, a_2 event) {
         goBack();
    }
           
  /**
   * Works like the address form's search, except that the whole key handler runs inside a Runnable
   * given to m.c().a and the result is an add-favourite form with no success callback.
   */
  @Override
    protected void onAddFavouriteSearchFormCreated(final p f) {
        setBackDestination("HomeForm");
  		g_2 back = f.bZ();
 		f.ct();
 		f.d(back);

         final BookingStateMachine self = this;
         getSearchTextField(f).a(new com.codename1.o.b.d_2() 
          {
	             public void a(int key, int time) 
	             {
	                 m.c().a(new Runnable() 
	                 {
	                   public void run() 
	                   {
	                       getSearchTextField(f).v_();
	                    
	                    if(getLoadingContainer(f).bx() == 0)
	                    {
	                   	 t lblLoading  = new t("");
	                   	 lblLoading.d(RoadTripApp.theme.e("loading.gif"));
	                   	 	getLoadingContainer(f).a("Center",lblLoading);
	                   	 
	                   	 	if(false && getSearchResultsContainer(f).s(null))
	                   	 	{
	                   	 		getSearchResultsContainer(f).q(null);
	                   	 	}
		            	 	getLoadingContainer(f).v_();
		            	 	getSearchResultsContainer(f).v_();
		                 }
	                   	   
	                    // Same rule as the address form: more than 3 characters and text that
	                    // differs from the last search text.
	                    if( getSearchTextField(f).y().length() > 3 &&
	                      !getSearchTextField(f).y().equals(
	                         AddFavouriteController.getSearchText()))
	                         {
	       			  AddFavouriteController controller = new AddFavouriteController(self);
	
	                      u search = controller.buildAddFavouriteForm(getSearchTextField(f).y());
	                          if(search != null){
	                          getSearchResultsContainer(f).a("Center",search);
	                          getLoadingContainer(f).O();
	                          getLoadingContainer(f).v_();
	                          getSearchResultsContainer(f).v_();
	                      }
	                   }
	                   }
	                 });
	             }
           });
  }
  /**
   * Shows the place chosen in the favourite search and preselects a city guessed from its name.
   * Any JSON failure is reported at level 1 and printed, leaving the combo as far as it got.
   */
  @Override
    protected void onAddFavouriteFormCreated(p f) {
        setBackDestination("HomeForm");
  		g_2 back = f.bZ();
 		f.ct();
 		f.d(back);
    	
      	  // Relies on getSelectedPlace() being set by the search form that led here.
      	  String address = AddFavouriteController.getSelectedPlace().name; 
	  				 City city = null;
        	      getAddressLabel(f).b(address);
        	
	  			 try{
					a.a.a.a.a_2 listJson = Session.cities;
					for (int i = 0; i < listJson.a(); i++) {
					    // Same matching rule as the address search: a city description found after
					    // index 0; the last match wins, and the member's rtpCity is used when none
					    // matches.
					    if(address.indexOf(listJson.b(i).f("cityDescription")) > 0)
					    {
					    	city = new City(listJson.b(i).f("id"),
					      		 					listJson.b(i).f("cityDescription"),listJson.b(i).f("cityAbbreviation"));
					   }
					}
					
     		 	 City selectedCity = city == null ? new City
		        				(Session.userData.e("rtpCity").f("id"),
		        				Session.userData.e("rtpCity").f("cityDescription"),
		        				Session.userData.e("rtpCity").f("cityAbbreviation")) : city;
	
	  				  Vector<VehicleItem> cityItems = new Vector<VehicleItem>();
	  				  // Stays -1 when no city id equals the chosen one, and that -1 is passed to
	  				  // the model as is.
	  				  int selectedIndex = -1;
			    		 for (int i = 0; i < listJson.a(); i++) {
			    			 try{
			    		    	 cityItems.addElement(new VehicleItem(listJson.b(i).f("id"), listJson.b(i).f("cityDescription"),
			    						 listJson.b(i)));
			    		    	 
			    		    	 if(listJson.b(i).f("id").equals(selectedCity.getCityId()))
			    		    		 selectedIndex = i;
			    		     } catch(a.a.a.a.b_2 e) {e.printStackTrace();}
			    		 }
					  
	  				 getCityComboBox(f).a(new com.codename1.o.f.d_2(cityItems));
	  				 getCityComboBox(f).K().c(selectedIndex);
	  				 getCityComboBox(f).a(new GenericListRenderer(RoadTripApp.theme));
	  		 } catch(a.a.a.a.b_2 e){
	  			ErrorReporter.reportException(e, 1);
	  			 e.printStackTrace();
	  		 }
    }
  
    @Override
       protected void handleAddFavouriteButton(h_2 c, a_2 event) {
    	
         // Builds the favourite from the selected place, the description field and the chosen
         // city, and saves it with FavouritesController. On a JSON failure it hides the loader,
         // reports at level 1 and stays on the form.
         showLoading();
	  		  try{
        a.a.a.a.c_2 cityJson = ((VehicleItem)getCityComboBox(c.aD()).K().a(getCityComboBox(c.aD()).K().b())).getVehicle();
           City city = new City(cityJson.f("id"),
  					cityJson.f("cityDescription"),cityJson.f("cityAbbreviation"));
          
           Favourite favourite = 
                 new Favourite(AddFavouriteController.getSelectedPlace().name,
                           Double.valueOf(AddFavouriteController.getSelectedPlace().location.b()),
                           Double.valueOf(AddFavouriteController.getSelectedPlace().location.a()),
                           getDescriptionTextField(c.aD()).y(), city);
           a.a.a.a.c_2 message =  new FavouritesController
                       ().addFavourite(favourite);
                                             
             // A non-zero c("result") counts as success, and the returned favourite is handed to
             // the member's d("favourites") through a(...).
             if(message.c("result") != 0)
                 	Session.userData.d("favourites").a(message.e("favourite"));
        
         hideLoading();
      
        goBack();
                             } catch(a.a.a.a.b_2 e){
                            	 hideLoading();
                            	 ErrorReporter.reportException(e, 1);
                            }
    }
    
        @Override
           protected void handleAddFavouriteButton1(h_2 c, a_2 event) {
                     goBack();
    }

        @Override
           protected void handleAddressButton2(h_2 c, a_2 event) {
                     goBack();
    }

        @Override
protected void onSplashFormShown(p f) 
        {
               // Defers entirely to AppStateMachine; onSplashFormReady does the stored-credential
               // check.
               super.onSplashFormShown(f);	        	      
    }  

        @Override
           protected void handleAddressButton(h_2 c, a_2 event) {
                     goBack();
    }

  @Override
    protected void onAuthenticationFormCreated(p f)
        {
	   f.b("");
	   setBackDestination("");
	   f.d((g_2)null);
	   f.ct();
	   
	   // Passes false to the register button's c_, as the RoadCab path does for the vehicle
	   // details container.
	   getRegisterButton(f).c_(false);
	   
	   // if a username exists, populate it	   
	   String savedUsername = q.b("roadtrip.username", null);
	   // Calls q.a with the plain password key on every visit, while the username is only read
	   // back.
	   q.a("roadtrip.password");
	   
	   // The user name field is filled only when a saved name exists.
	   if(savedUsername != null)
	   getUserNameTextField(f).b(savedUsername);
}

  @Override
 protected void handleCollectMeNowButton2( h_2 c, a_2 event) {
          showForm("HomeForm",null);
 } 
  
  @Override
  protected void handleBookingButton3( h_2 c, a_2 event) {
                showForm("HomeForm",null);
  }
  
  @Override
 protected void handleAuthenticationRegisterButton( h_2 c, a_2 event) {
                showForm("RegistrationContactForm",null);
 }

@Override
 protected void onRegistrationContactFormCreated(p f) {
        // Back from registration leads to AuthenticationForm.
        setBackDestination("AuthenticationForm");
 }

  @Override
 protected void handleRegistrationContactButton1( h_2 c, a_2 event) {
 		goBack();
 }
  
  @Override
 protected void handleRegistrationContactButton( h_2 c, a_2 event) {
          // Builds a Member and its User from the same text fields, using the email address as the
          // user name and setting disabled to "1". It validates the fields, registers through
          // ApiClient and, on success, sends the member to the card form.
          p f = c.aD();
          try{
        	  showLoading();
        	  
        	  Member member = new Member();
        	  member.setFirstName(getFirstNameTextField(f).y());
        	  member.setSurname(getSurnameTextField(f).y());
        	  member.setContactCellular(getContactCellularTextField(f).y());
        	  member.setEmailAddress(getEmailAddressTextField(f).y());
        	  member.setDisabled("1");
        	  
        	  User user = new User();        	        	 
        	  user.setFirstName(getFirstNameTextField(f).y());
              user.setLastName(getSurnameTextField(f).y());
              user.setEmailAddress(getEmailAddressTextField(f).y());
              user.setUserName(getEmailAddressTextField(f).y());
              user.setPassword(getPasswordTextField(f).y());
              user.setPlaceholder(null);
              member.setUser(user);
              
        	  // Each missing field adds a newline and its label, so the error lists every missing
        	  // field on its own line rather than stopping at the first.
        	  StringBuilder missingFields = new StringBuilder();
        			  
        	  if( member.getFirstName() == null || member.getFirstName().equals(""))
        	  {
        		  missingFields.append("\n");
        		  missingFields.append(RoadTripApp.strings.get("first.name"));
        	  }

              if( member.getSurname() == null || member.getSurname().equals(""))
              {
              	missingFields.append("\n");
        		  missingFields.append(RoadTripApp.strings.get("surname"));
              }

              // A present cellular number is stored with "+027" in front of the typed text:
              // "12345" becomes "+02712345". An empty one is reported as missing.
              if( member.getContactCellular() == null || member.getContactCellular().equals(""))
              {
              	missingFields.append("\n");
        		  missingFields.append(RoadTripApp.strings.get("contact.cellular"));
              }
              else
                member.setContactCellular("+027"+getContactCellularTextField(f).y());
              
              
              if( member.getEmailAddress() == null || member.getEmailAddress().equals(""))
              {
            	  missingFields.append("\n");
        		  missingFields.append(RoadTripApp.strings.get("email.address"));
              }
              if( member.getUser().getPassword() == null || member.getUser().getPassword().equals(""))
              {
            	  missingFields.append("\n");
        		  missingFields.append(RoadTripApp.strings.get("password"));
              }
              
              
              // Throwing here lands in the RoadtripException handler below, which hides the loader
              // and shows the list, so nothing is sent to the server.
              if(missingFields.length() > 0)
            	  throw new RoadtripException("The following fields are required: "+missingFields.toString());

              ApiClient webService = new ApiClient();

              a.a.a.a.c_2 memberDetails = webService.registerMember(member);                                     

              
              // Same reply rule as submitBooking: g("result") false with c("result") 0 is an error
              // carrying the server message, and every other reply is treated as success.
              if((memberDetails.g("result") == false) && 
           		   (memberDetails.c("result") == 0))
        		   throw new RoadtripException(memberDetails.f("message"));
              else{
           	  hideLoading();
				try {
					// The credentials are kept for handleRegistrationSuccessButton. If the UTF-8
					// conversion throws, it is reported at level 4 and the card form is not
					// opened.
					pendingEmail = getEmailAddressTextField(f).y();
					pendingPasswordBytes = getPasswordTextField(f).y().getBytes("UTF-8");
				
           	  // Session.userData must hold the new member before AddCreditCardForm opens, because
           	  // that form reads memberNumber and emailAddress from it.
           	  Session.userData = memberDetails.e("member");
           	  
           	  l.a(RoadTripApp.strings.get("are.you.sure"), 
            			"You will be taken to the PayGate website where you will be charged a transaction fee of R1.00 and your credit card details will be captured. Please note: Velocab does not store credit card details.",
            			RoadTripApp.strings.get("ok"), null);
           	  
              // Routes card success to RegistrationSuccessForm, whose button then logs in with the
              // pending credentials.
              nextFormAfterCard = "RegistrationSuccessForm";
              showForm("AddCreditCardForm",null);
		} catch (UnsupportedEncodingException e) {
			ErrorReporter.reportException(e, 4);
			e.printStackTrace();
		}
              }
              
          } catch(a.a.a.a.b_2 e){ ErrorReporter.reportException(e, 4);
        	  hideLoading();
        	  l.a(RoadTripApp.strings.get("Registration Error"), e.getMessage(), RoadTripApp.strings.get("ok"), null);
          }
          catch(RoadtripException e){
        	  hideLoading();
        	  l.a(RoadTripApp.strings.get("Registration Error"), 
            			e.getMessage(), 
            			RoadTripApp.strings.get("ok"), null);
          }
 }

	@Override
	protected void handleRegistrationSuccessButton(h_2 c,	a_2 event) {
		// login() opens LoadingForm only when the saved credentials return a token; otherwise this
		// button does nothing visible.
		login(pendingEmail,pendingPasswordBytes);
	}
    
@Override
    protected void onAddCreditCardFormCreated(p f) {
	
	// Creates a payment request for the current member, loads a page with a hidden form carrying
	// its request id and checksum, and watches the addresses the browser reports. Any exception
	// while setting up stores its message in paymentStatus and opens RegistrationFailureForm.
	try {
		showLoading();
		PaymentService service = new PaymentService();
		// The amount argument is 100; the member number and email come from Session.userData,
		// which registration or login must have filled.
		final PaymentService.PaymentRequest request = service.requestPayment(Session.userData.f("memberNumber"),100, Session.userData.f("emailAddress"));
	    
		final com.codename1.c.i web = new com.codename1.c.i() {
			@Override
			public void b(String url) {
				com.codename1.o.a_2 browser = (com.codename1.o.a_2)k();
				com.codename1.f.d_2 jsFunctions = new com.codename1.f.d_2(browser);
			    // An empty url triggers the script that submits the form with id 'process'; any
			    // other address except the response address is ignored.
			    if(url.equals("")){
			    	browser.b("document.getElementById('process').submit();");
			    }
			    // The response address comes from the payment.responseUrl property, with a default
			    // when the property is unset. Only that exact string triggers reading
			    // TRANSACTION_STATUS from the page.
			    if(url.equals(m.c().a("payment.responseUrl", "http://payments.example:8080/services/payweb3/response"))){
			    	String transactionStatus = (String)jsFunctions.a("document.getElementById('TRANSACTION_STATUS').value");
			    	// The status text is parsed as an int. 1 shows a toast and opens
			    	// nextFormAfterCard; 2, 3 and 0 set paymentStatus to Declined, Cancelled or
			    	// Not Done and open RegistrationFailureForm. Any other number does nothing.
			    	switch(Integer.parseInt(transactionStatus))
			    	{
			    	case 1:
			    		Toast2.make(RoadTripApp.getApp(), RoadTripApp.strings.get("creditcard.added"), 3000).show();

			    		showForm(nextFormAfterCard,null);
			    		return;
			    	case 2:
				      	paymentStatus = "Declined";
				      	showForm("RegistrationFailureForm",null);
				    return;
			    	case 3:
					      	paymentStatus = "Cancelled";
					      	showForm("RegistrationFailureForm",null);
					    return;
			    	case 0:
					      	paymentStatus = "Not Done";
					      	showForm("RegistrationFailureForm",null);
					    return;				    	
			    	}
		    }
			}
			
		};
		// The processing address comes from the payment.processUrl property, with a default. The
		// form posts PAY_REQUEST_ID and CHECKSUM from the request, and the browser is placed in
		// the form's center before the loader is hidden.
		web.a("<html><body><form id='process' action='"+m.c().a("payment.processUrl", "https://secure.paygate.co.za/payweb3/process.trans")+"' method='POST'><input type='hidden' name='PAY_REQUEST_ID' value='"+request.getPayRequestId()+"'><input type='hidden' name='CHECKSUM' value='"+request.getChecksum()+"'></form></body></html>",(String)null);
	    f.a("Center",web);
	    hideLoading();
	  	
  } catch (final Exception e) {
	ErrorReporter.reportException(e, 4);
	paymentStatus = e.getMessage();
	
	hideLoading();
	showForm("RegistrationFailureForm",null);
}

 }

  @Override
 protected void onRegistrationFailureFormCreated(p f) {
      // Shows paymentStatus, which is "" until a card attempt or a failed setup has set it.
      getSpanLabel(f).c(paymentStatus);
 }

@Override
 protected void handleRegistrationFailureButton( h_2 c, a_2 event) {
                 // After a failed card step, the user goes back to AuthenticationForm instead of
                 // being logged in.
                 showForm("AuthenticationForm",null);
}

  @Override
 protected void handleProfileButton( h_2 c, a_2 event) {
         // Writes the form values into Session.userData and its rtpUser object, validates them as
         // registration does, and sends the updated member through ApiClient. Both error types
         // hide the loader and show a dialog under the same title.
         p f = c.aD();

            try{
          	  showLoading();
          	  
          	  a.a.a.a.c_2 membersJson = Session.userData;

  		    membersJson.a("firstName",getFirstNameTextField(f).y());	
  		    membersJson.a("surname",getSurnameTextField(f).y());	
  		    membersJson.a("contactCellular",getContactCellularTextField(f).y());	
  		    membersJson.a("emailAddress",getEmailAddressTextField(f).y());   
  		    a.a.a.a.c_2 userJson = membersJson.e("rtpUser");
  		    userJson.a("emailAddress",getEmailAddressTextField(f).y());
            userJson.a("password",getPasswordTextField(f).y());
            membersJson.a("rtpUser", userJson);
            
          	 StringBuilder missingFields = new StringBuilder();
      			  
          	  if( membersJson.a("firstName") == null || membersJson.a("firstName").equals(""))
          	  {
            		  missingFields.append("\n");
            		  missingFields.append(RoadTripApp.strings.get("first.name"));
          	  }

                  if( membersJson.a("surname") == null || membersJson.a("surname").equals(""))
                  {
                  	missingFields.append("\n");
            		  missingFields.append(RoadTripApp.strings.get("surname"));
                  }

                  // As in registration, a present cellular number is stored with "+027" prepended
                  // to the typed text, and an empty one is listed as missing.
                  if( membersJson.a("contactCellular") == null || membersJson.a("contactCellular").equals(""))
                  {
                  	missingFields.append("\n");
            		  missingFields.append(RoadTripApp.strings.get("contact.cellular"));
                  }
                  else
                	  membersJson.a("contactCellular", "+027"+getContactCellularTextField(f).y());
                  
                  
                  if( membersJson.a("emailAddress") == null || membersJson.a("emailAddress").equals(""))
                  {
                	  missingFields.append("\n");
            		  missingFields.append(RoadTripApp.strings.get("email.address"));
                  }
                  if( userJson.a("password").equals(""))
                  {
                	  missingFields.append("\n");
            		  missingFields.append(RoadTripApp.strings.get("password"));
                  }
                  
                  
                  if(missingFields.length() > 0)
                	  throw new RoadtripException("The following fields are required: "+missingFields.toString());

                  ApiClient webService = new ApiClient();

                  a.a.a.a.c_2 memberDetails = webService.updateMember(membersJson);                                     

                  
                  // Same reply rule as registration; success shows a toast and returns to
                  // HomeForm.
                  if((memberDetails.g("result") == false) && 
               		   (memberDetails.c("result") == 0))
            		   throw new RoadtripException(memberDetails.f("message"));
                  else{
               	  hideLoading();
                  Toast2.make(RoadTripApp.getApp(), RoadTripApp.strings.get("profile.updated"), 3000).show();
                  showForm("HomeForm",null);
                  }
                  
              } catch(a.a.a.a.b_2 e){ ErrorReporter.reportException(e, 4);
            	  hideLoading();
            	  l.a(RoadTripApp.strings.get("Error Updating Profile"), e.getMessage(), RoadTripApp.strings.get("ok"), null);
              }
              catch(RoadtripException e){
            	  hideLoading();
            	  l.a(RoadTripApp.strings.get("Error Updating Profile"), 
                			e.getMessage(), 
                			RoadTripApp.strings.get("ok"), null);
              }
 }


@Override
 protected void handleCreditCardsButton( h_2 c, a_2 event) {
        // Only the ok answer opens the card form, with success routed back to HomeForm; cancel
        // stays on the current form.
        if(l.a(RoadTripApp.strings.get("are.you.sure"), 
      			"You will be taken to the PayGate website where you will be charged a transaction fee of R1.00 and your credit card details will be captured. Please note: Velocab does not store credit card details.",
      			RoadTripApp.strings.get("ok"), RoadTripApp.strings.get("cancel")))
	   {
        	nextFormAfterCard = "HomeForm";
              showForm("AddCreditCardForm",null);	
		   }
 }

  @Override
 protected void onCreditCardsFormCreated(p f) {
         // Shows the list built by CreditCardManager in the container's center.
         CreditCardManager ccManager = new CreditCardManager();
           getCreditCardsListContainer(f).a("Center",ccManager.createCreditCardList());
 }

  @Override
 protected void onProfileFormCreated(p f) {
           // Fills the profile from Session.userData. For a cellular number stored without a
           // space, such as "+02712345", the field gets "12345", which a later save prefixes with
           // "+027" again.
           try{
		getFirstNameTextField(f).b(Session.userData.f("firstName"));	
		getSurnameTextField(f).b(Session.userData.f("surname"));	
		// the number after the country code: from its space, or after the "+027" that registration writes without one
		getContactCellularTextField(f).b(Session.userData.f("contactCellular").substring(Session.userData.f("contactCellular").indexOf(" ") >= 0 ? Session.userData.f("contactCellular").indexOf(" ") : "+027".length()));	
		getEmailAddressTextField(f).b(Session.userData.f("emailAddress"));  
         } catch(a.a.a.a.b_2 e) {ErrorReporter.reportException(e, 4);}
 }
  
  @Override
     protected void handleProfileButton1( h_2 c, a_2 event) {
          showForm("HomeForm",null);
 }

   @Override
    protected void handleCreditCardsButton1( h_2 c, a_2 event) {
              showForm("HomeForm",null);
  }

 
@Override
protected void handleSubscribeButton1(h_2 c, a_2 event) {
                   showForm("HomeForm",null);
 }

 
@Override
 protected void handleSubscribeButton( h_2 c, a_2 event) {
	           // Sends the whole Session.userData to subscribeMember. With the same reply rule as
	           // registration, success opens SplashForm, which repeats the stored-credential
	           // check.
	           try{
	           	  showLoading();
            
                  a.a.a.a.c_2 membersJson = Session.userData;
                  ApiClient webService = new ApiClient();

                  a.a.a.a.c_2 memberDetails = webService.subscribeMember(membersJson);

                  
                  if((memberDetails.g("result") == false) && 
               		   (memberDetails.c("result") == 0))
            		   throw new RoadtripException(memberDetails.f("message"));
                  else{
               	  hideLoading();
                  Toast2.make(RoadTripApp.getApp(), RoadTripApp.strings.get("subscribed"), 3000).show();
                  showForm("SplashForm",null);
                  }
                  
	              } catch(a.a.a.a.b_2 e){ ErrorReporter.reportException(e, 4);
	            	  hideLoading();
	            	  l.a(RoadTripApp.strings.get("Error Updating Profile"), e.getMessage(), RoadTripApp.strings.get("ok"), null);
	              }
	              catch(RoadtripException e){
	            	  hideLoading();
	            	  l.a(RoadTripApp.strings.get("Error Updating Profile"), 
	                			e.getMessage(), 
	                			RoadTripApp.strings.get("ok"), null);
	              }
 }

  @Override
 protected void handleAuthenticationAssistanceButton( h_2 c, a_2 event) {
	 // Builds a mail body from the platform name and the OSVer and AppVersion properties, runs
	 // subject and body through z.a, and hands the resulting mailto string to m.c().b.
	 StringBuilder sb = new StringBuilder();
        sb.append("\n\nPlatform: "+m.c().U()+"\n");
        sb.append("OS Version: "+m.c().a("OSVer", null)+"\n");
        sb.append("App Version: "+m.c().a("AppVersion", null)+"\n");
        
        String recipient = "info@support.example";

        String subject = "Assistance with app";
        m.c().b("mailto:" + recipient + "?subject=" + z.a(subject) + "&body=" + z.a(sb.toString()));
 }

  @Override
 protected void handleForgotPasswordButton1( h_2 c, a_2 event) {
                    showForm("AuthenticationForm",null);
 }

  @Override
 protected void handleForgotPasswordPasswordResetRequestButton( h_2 c, a_2 event) {
   			showLoading();
   			// Either a null field or empty text counts as missing, and in that case no request is
   			// sent.
   			if( getEmailAddressTextField(c.aD()) == null || 
   					getEmailAddressTextField(c.aD()).y().equals(""))
   			{
   				hideLoading();

   	          	  l.a("Error Requesting Password Reset", 
   	                			"Email address is required", 
   	                			RoadTripApp.strings.get("ok"), null);
   			}
   			else{
             // The request is made directly in this handler, and the loader is hidden once it
             // returns, before the reply is examined.
             a.a.a.a.c_2 resetReply =
                        WebServiceClient.requestPasswordReset(getEmailAddressTextField(c.aD()).y());
             
           hideLoading();
           try {
                 // Only a failed reply whose message equals "20001" gets a toast; other failed
                 // replies show nothing. A success shows a toast and returns to
                 // AuthenticationForm.
                 if(resetReply.g("result") == false && 
                		   resetReply.c("result") == 0)
                 {
                  	if(resetReply.f("message").equals("20001"))
                  		Toast2.make(RoadTripApp.getApp(), "The email address was not found", 3000).show();
                 }
                 else
                 {
                 	Toast2.make(RoadTripApp.getApp(), RoadTripApp.strings.get("password.reset.request"), 3000).show();
                 	showForm("AuthenticationForm",null);
                 }
 } 
catch(a.a.a.a.b_2 e) {
	// A JSON failure in the reply is passed to ErrorReporter.a with level 4; nothing is shown to
	// the user.
	ErrorReporter.a(e.getMessage(), 4);
	}
}
 }

@Override
protected void onCollectMeNowFormReady(p f) {
	// Hides the loader that handleHomeCollectButton started, as onCollectMeNowFormCreated also
	// does.
	hideLoading();
}

@Override
protected void onHomeForm2Created(p f) {
}

@Override
protected void onHomeForm2FormReady(p f) {
	// Places a new d_2 in the center of the home container, then calls v_ on that container.
	com.codename1.d.d_2 map = new com.codename1.d.d_2();
	getHomeContainer(f).a("Center", map);
	getHomeContainer(f).v_();
}

@Override
protected void onBookingFormReady(p f) {
	// Hides the loader started by the booking buttons; resolveAddress already hides it once before
	// opening this form.
	hideLoading();
}

}
