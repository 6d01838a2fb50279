package com.draderex.app.data.api;

import com.draderex.app.data.models.DataClass.Customer;
import com.draderex.app.data.models.request.ChangePasswordRequest;
import com.draderex.app.data.models.request.ComplaintRequest;
import com.draderex.app.data.models.request.CreateCampaignRequest;
import com.draderex.app.data.models.request.CreateCustomerRequest;
import com.draderex.app.data.models.request.CreateTicketRequest;
import com.draderex.app.data.models.request.DeviceLockRequest;
import com.draderex.app.data.models.request.EditProfileRequest;
import com.draderex.app.data.models.request.KeyTransactionRequest;
import com.draderex.app.data.models.request.KitStatusRequest;
import com.draderex.app.data.models.request.LoginRequest;
import com.draderex.app.data.models.request.PaymentRequest;
import com.draderex.app.data.models.request.RefreshTokenRequest;
import com.draderex.app.data.models.request.RegisterRequest;
import com.draderex.app.data.models.request.ResetPasswordWithOtpRequest;
import com.draderex.app.data.models.request.RestrictionRequest;
import com.draderex.app.data.models.request.SignatureUploadRequest;
import com.draderex.app.data.models.request.UpdateCustomerRequest;
import com.draderex.app.data.models.request.UpdateTicketRequest;
import com.draderex.app.data.models.response.AgentInfoResponse;
import com.draderex.app.data.models.response.ApiResponse;
import com.draderex.app.data.models.response.AutoLockResponse;
import com.draderex.app.data.models.response.BannerResponse;
import com.draderex.app.data.models.response.BaseResponseTwo;
import com.draderex.app.data.models.response.CampaignDetailResponse;
import com.draderex.app.data.models.response.CampaignListResponse;
import com.draderex.app.data.models.response.ChangePasswordResponse;
import com.draderex.app.data.models.response.ChatHistoryResponse;
import com.draderex.app.data.models.response.ChatThreadsResponse;
import com.draderex.app.data.models.response.CommandHistoryResponse;
import com.draderex.app.data.models.response.ComplaintDetailsResponse;
import com.draderex.app.data.models.response.ComplaintListResponse;
import com.draderex.app.data.models.response.ComplaintResponse;
import com.draderex.app.data.models.response.CreateCustomerResponse;
import com.draderex.app.data.models.response.CustomerListResponse;
import com.draderex.app.data.models.response.DeviceControlStateResponse;
import com.draderex.app.data.models.response.DeviceKeysResponse;
import com.draderex.app.data.models.response.DeviceLocationResponse;
import com.draderex.app.data.models.response.DistributorAgentResponse;
import com.draderex.app.data.models.response.EditProfileResponse;
import com.draderex.app.data.models.response.IceServersResponse;
import com.draderex.app.data.models.response.ImpersonateResponse;
import com.draderex.app.data.models.response.KeyTransactionResponse;
import com.draderex.app.data.models.response.KeyTransferHistoryResponse;
import com.draderex.app.data.models.response.KitStatusResponse;
import com.draderex.app.data.models.response.LoginResponse;
import com.draderex.app.data.models.response.PanelVersionResponse;
import com.draderex.app.data.models.response.PaymentResponse;
import com.draderex.app.data.models.response.PrivacyPolicyResponse;
import com.draderex.app.data.models.response.RefreshTokenResponse;
import com.draderex.app.data.models.response.RegisterResponse;
import com.draderex.app.data.models.response.ReportOverviewResponse;
import com.draderex.app.data.models.response.RestrictionResponse;
import com.draderex.app.data.models.response.SignatureUploadResponse;
import com.draderex.app.data.models.response.SimInfoResponse;
import com.draderex.app.data.models.response.SupportContactResponse;
import com.draderex.app.data.models.response.SupportRetailerResponse;
import com.draderex.app.data.models.response.TicketListResponse;
import com.draderex.app.data.models.response.TicketResponse;
import com.draderex.app.data.models.response.UnlockCodesResponse;
import com.draderex.app.data.models.response.UserListResponse;
import com.draderex.app.data.models.response.VideoTutorialResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoint definitions. Paths are relative to the base URL, and each Call does nothing
 * until it is executed or enqueued. Only getUsers, blockUser and unblockUser take an Authorization
 * value as a parameter.
 */
public interface ApiService {

    @POST("auth/login")
    Call<LoginResponse> login(@Body LoginRequest request);

    @POST("auth/register")
    Call<RegisterResponse> registerUser(@Body RegisterRequest request);

    @GET("agents/distributor-agents/{state}")
    Call<DistributorAgentResponse> getDistributorAgents(@Path("state") String state);

    /**
     * The raw body is returned unparsed. The caller must read it and close it.
     */
    @GET("key/wallet-balance")
    Call<ResponseBody> getWalletBalance();


    /**
     * This is the only method that declares fixed Accept and Content-Type headers.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("customer/create")
    Call<CreateCustomerResponse> createCustomer(@Body CreateCustomerRequest request);

    @POST("customer/key-status")
    Call<KitStatusResponse> updateKitStatus(@Body KitStatusRequest request);

    @POST("customer/payments/{customerId}")
    Call<PaymentResponse> updatePaymentStatus(
            @Path("customerId") String customerId,
            @Body PaymentRequest request
    );

    @POST("customer/{customerId}/restriction")
    Call<RestrictionResponse> updateRestrictionStatus(
            @Path("customerId") String customerId,
            @Body RestrictionRequest request
    );



    /**
     * Retrofit rejects a null map, null key or null value here with IllegalArgumentException.
     * Leave an entry out rather than passing null.
     */
    @GET("customer")
    Call<CustomerListResponse> getCustomers(@QueryMap Map<String, String> params);

    @PUT("customer/{customerId}")
    Call<ApiResponse<Customer>> updateCustomer(
            @Path("customerId") String customerId,
            @Body UpdateCustomerRequest request
    );


    @GET("user/users")
    Call<UserListResponse> getUsers(
            @Header("Authorization") String authHeader,
            @Query("role") String role,
            @Query("status") String status,
            @Query("search") String search,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * The caller builds the body and chooses its media type.
     */
    @POST("auth/block/{userId}")
    Call<ResponseBody> blockUser(
            @Header("Authorization") String authHeader,
            @Path("userId") String userId,
            @Body RequestBody body
    );


    @POST("auth/unblock/{userId}")
    Call<ResponseBody> unblockUser(
            @Header("Authorization") String authHeader,
            @Path("userId") String userId
    );

    @GET("privacy_policy")
    Call<PrivacyPolicyResponse> getPrivacyPolicy();

    @GET("banner/state/{state}")
    Call<BannerResponse> getBannersByState(@Path("state") String state);


    /**
     * The form field name and filename come from the Part the caller builds.
     */
    @Multipart
    @POST("upload/image")
    Call<ResponseBody> uploadImage(@Part MultipartBody.Part file);

    @PUT("user/profile")
    Call<EditProfileResponse> editProfile(@Body EditProfileRequest request);



    /**
     * Same path as the overload below. getDeviceKeys(null) sends exactly this request, because a
     * null type query is dropped.
     */
    @GET("device-keys/getDeviceKeys")
    Call<DeviceKeysResponse> getDeviceKeys();

    @GET("device-keys/panel-version")
    Call<PanelVersionResponse> getPanelVersion();


    @GET ("Agent/info")
    Call<AgentInfoResponse> getAgentInfo();

    @GET("device-keys/getDeviceKeys")
    Call<DeviceKeysResponse> getDeviceKeys(@Query("type") String type);

    @PUT("user/fcm-token")
    Call<ResponseBody> updateFcmToken(@Body Map<String, String> body);

    @POST("complaint/create")
    Call<ComplaintResponse> createComplaint(@Body ComplaintRequest request);
    @GET("complaint/my")
    Call<ComplaintListResponse> getMyComplaints();

    @GET("complaint/{id}")
    Call<ComplaintDetailsResponse> getComplaintDetails(@Path("id") String id);

    @GET("auth/agreement/{customerId}")
    Call<ResponseBody> downloadAgreement(@Path("customerId") String customerId);

    @GET("videos")
    Call<VideoTutorialResponse> getMyTutorial();

    @POST("customer/lock-device")
    Call<ApiResponse<Customer>> updateDeviceLockStatus(@Body DeviceLockRequest request);

    @GET("pincode/{pincode}")
    Call<ResponseBody> getPincodeDetails(@Path("pincode") String pincode);

    @PUT("user/change-password")
    Call<ChangePasswordResponse> changePass(@Body ChangePasswordRequest request);
    @POST("key/transfer")
    Call<KeyTransactionResponse> keyTransfer(@Body KeyTransactionRequest request);

    @GET("device-command/{id}/state")
    Call<DeviceControlStateResponse> getDeviceControlState(@Path("id") String deviceId);
    /**
     * The device-command endpoints are lock/unlock or on/off pairs keyed only by the path id and
     * send no body.
     */
    @POST("device-command/{id}/lock")
    Call<BaseResponseTwo> commandLock(@Path("id") String deviceId);

    @POST("device-command/{id}/unlock")
    Call<BaseResponseTwo> commandUnlock(@Path("id") String deviceId);

    @POST("device-command/{id}/wallpaper/lock")
    Call<BaseResponseTwo> commandWallpaperLock(@Path("id") String deviceId);

    @POST("device-command/{id}/wallpaper/unlock")
    Call<BaseResponseTwo> commandWallpaperUnlock(@Path("id") String deviceId);

    @POST("device-command/{id}/camera/lock")
    Call<BaseResponseTwo> commandCameraLock(@Path("id") String deviceId);

    @POST("device-command/{id}/camera/unlock")
    Call<BaseResponseTwo> commandCameraUnlock(@Path("id") String deviceId);

    @POST("device-command/{id}/callsms/block")
    Call<BaseResponseTwo> commandCallSmsBlock(@Path("id") String deviceId);

    @POST("device-command/{id}/callsms/unblock")
    Call<BaseResponseTwo> commandCallSmsUnblock(@Path("id") String deviceId);

    @POST("device-command/{id}/restriction/on")
    Call<BaseResponseTwo> commandRestrictionOn(@Path("id") String deviceId);

    @POST("device-command/{id}/restriction/off")
    Call<BaseResponseTwo> commandRestrictionOff(@Path("id") String deviceId);

    @GET("device-command/{id}/auto-lock")
    Call<AutoLockResponse> getAutoLock(@Path("id") String deviceId);

    /**
     * Same path as getAutoLock. GET reads the setting and POST replaces it with the given map.
     */
    @POST("device-command/{id}/auto-lock")
    Call<BaseResponseTwo> setAutoLock(@Path("id") String deviceId,
                                 @Body Map<String, Object> body);

    @POST("tickets")
    Call<TicketResponse> createTicket(@Body CreateTicketRequest request);

    /**
     * A null phone drops the filter from the query. page and limit are always sent.
     */
    @GET("tickets")
    Call<TicketListResponse> getTickets(
            @Query("phone") String phone,
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("tickets/{id}")
    Call<TicketResponse> getTicket(@Path("id") String ticketId);

    @PUT("tickets/{id}")
    Call<TicketResponse> updateTicket(@Path("id") String ticketId,
                                       @Body UpdateTicketRequest request);

    @GET("chat/history/{retailerId}")
    Call<ChatHistoryResponse> getChatHistory(@Path("retailerId") String retailerId);

    @GET("chat/threads")
    Call<ChatThreadsResponse> getChatThreads();

    /**
     * A null wallet omits that query parameter.
     */
    @GET("key/all")
    Call<KeyTransferHistoryResponse> getKeyTransferHistory(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("wallet") String wallet
    );

    @POST("device-command/{id}/location")
    Call<BaseResponseTwo> commandRequestLocation(@Path("id") String deviceId);

    @GET("reports/overview")
    Call<ReportOverviewResponse> getReportOverview();

    @GET("support/contact")
    Call<SupportContactResponse> getSupportContact();

    @GET("campaign")
    Call<CampaignListResponse> listCampaigns();

    @GET("campaign/{id}")
    Call<CampaignDetailResponse> getCampaign(@Path("id") String id);

    @POST("campaign")
    Call<BaseResponseTwo> createCampaign(@Body CreateCampaignRequest request);

    @PATCH("campaign/{id}")
    Call<BaseResponseTwo> updateCampaign(@Path("id") String id, @Body Map<String, Object> body);

    @DELETE("campaign/{id}")
    Call<BaseResponseTwo> deleteCampaign(@Path("id") String id);

    @POST("campaign/{id}/resend")
    Call<BaseResponseTwo> resendCampaign(@Path("id") String id);

    @GET("support/retailer/{phone}")
    Call<SupportRetailerResponse> getRetailerByPhone(@Path("phone") String phone);

    @POST("auth/refresh-token")
    Call<RefreshTokenResponse> refreshToken(@Body RefreshTokenRequest request);

    @POST("device-command/{id}/number")
    Call<BaseResponseTwo> commandRequestNumber(@Path("id") String deviceId);

    @GET("customer/sim-info/{customerId}")
    Call<SimInfoResponse> getSimInfo(@Path("customerId") String customerId);

    @POST("device-command/{id}/speak")
    Call<BaseResponseTwo> commandSpeak(@Path("id") String deviceId, @Body Map<String, String> body);

    /**
     * Same path as commandSetPin below. DELETE removes the PIN and POST sets it from the body.
     */
    @DELETE("device-command/{id}/pin")
    Call<BaseResponseTwo> commandRemovePin(@Path("id") String deviceId);

    @POST("device-command/{id}/app/lock")
    Call<BaseResponseTwo> commandAppLock(@Path("id") String deviceId, @Body Map<String, String> body);

    @POST("device-command/{id}/app/unlock")
    Call<BaseResponseTwo> commandAppUnlock(@Path("id") String deviceId, @Body Map<String, String> body);

    @POST("device-command/{id}/reboot")
    Call<BaseResponseTwo> commandReboot(@Path("id") String deviceId);

    @POST("device-command/{id}/pin")
    Call<BaseResponseTwo> commandSetPin(@Path("id") String deviceId, @Body Map<String, String> body);

    @GET("device-command/{id}/history")
    Call<CommandHistoryResponse> getCommandHistory(@Path("id") String deviceId, @Query("limit") int limit);

    @GET("support/ice-servers")
    Call<IceServersResponse> getIceServers();

    @GET("device-command/{id}/unlock-codes")
    Call<UnlockCodesResponse> getUnlockCodes(@Path("id") String deviceId);

    @GET("customer/device-location/{customerId}")
    Call<DeviceLocationResponse> getDeviceLocation(@Path("customerId") String customerId);

    /**
     * App's logout handling clears ImpersonationManager, so impersonation obtained here ends with
     * the session.
     */
    @POST("auth/impersonate/{userId}")
    Call<ImpersonateResponse> impersonate(@Path("userId") String userId);

    // OTP-based customer removal
    @POST("customer/{id}/removal-otp")
    Call<BaseResponseTwo> sendRemovalOtp(@Path("id") String customerId);

    /**
     * The body carries the OTP that was requested through sendRemovalOtp for the same customer id.
     */
    @POST("customer/{id}/removal-otp/verify")
    Call<BaseResponseTwo> verifyRemovalOtp(@Path("id") String customerId, @Body java.util.Map<String, String> body);

    // Forgot password
    @POST("auth/send-otp")
    Call<BaseResponseTwo> sendOtp(@Body Map<String, String> body);

    @POST("auth/verify-otp")
    Call<BaseResponseTwo> verifyOtp(@Body Map<String, String> body);

    @POST("auth/reset-password-with-otp")
    Call<BaseResponseTwo> resetPasswordWithOtp(@Body ResetPasswordWithOtpRequest request);

    @POST("auth/sign")
    Call<SignatureUploadResponse> uploadSignature(@Body SignatureUploadRequest request);

}
