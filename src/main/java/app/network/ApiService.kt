/*
 * Declares the backend's HTTP calls as a Retrofit interface and builds its implementation. Each
 * method posts its request object, serialized by Gson, to a path relative to the base URL. Each
 * returns a Deferred from the coroutine call adapter, except updateTokenCall, which returns a
 * plain Call. Several methods share a path and request type, so what the server does is chosen by
 * the body's content, not by which Kotlin method is called. The companion's invoke builds an
 * OkHttp client with the connectivity interceptor and a Retrofit instance over it.
 */
package app.network

import android.content.Context
import app.desa.approval.ApprovalRequest
import app.desa.approval.ApprovalResponse
import app.desa.berita.BeritaRequest
import app.desa.berita.BeritaResponse
import app.desa.info.AboutVillageResponse
import app.desa.info.MapsResponse
import app.desa.info.WhatsappResponse
import app.desa.knowledge.PengetahuanResponse
import app.desa.list.ListDesaRequest
import app.desa.list.ListDesaResponse
import app.desa.registration.DaftarDesaRequest
import app.desa.registration.DaftarDesaResponse
import app.help.dto.BantuanResponse
import app.inbox.dto.InboxRequest
import app.inbox.dto.InboxResponse
import app.kebijakan.KebijakanResponse
import app.layanan.LayananRequest
import app.layanan.LayananResponse
import app.net.connectivity.ConnectivityInterceptor
import app.net.connectivity.region.ApiCall
import app.pengajuan.model.PengajuanRequest
import app.pengajuan.model.PengajuanResponse
import app.profile.dto.ProfileRequest
import app.profile.dto.ProfileResponse
import app.region.model.RegionResponse
import app.riwayat.model.RiwayatDetailResponse
import app.riwayat.model.RiwayatRequest
import app.riwayat.model.RiwayatResponse
import app.verification.credential.CredentialRequest
import app.verification.credential.CredentialResponse
import app.verification.credential.LoginResponse
import app.verification.model.VerifikasiRequest
import app.verification.model.VerifikasiResponse
import app.verification.token.TokenRequest
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import id.obtatra.dam.R
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import resident.document.DocumentRequest
import resident.document.DocumentResponse
import resident.document.ResidentDocumentResponse
import village.official.VillageOfficialRequest
import village.official.VillageOfficialResponse

/**
 * The backend's Retrofit service. Every call is a POST of a `{"method": ..., "data": ...}` envelope:
 * the verb (GET, POST, PATCH, DELETE) travels inside the body, one path per resource.
 */
interface ApiService {

    /**
     * With this adapter the request is sent as soon as the method is called; await() on the
     * Deferred yields the parsed body or throws, with an HttpException for a non-2xx status, and
     * cancelling the Deferred cancels the request.
     */
    @POST("api/berita")
    fun getBerita(@Body request: BeritaRequest): Deferred<BeritaResponse>

    @POST("api/pengetahuan")
    fun getPengetahuan(@Body request: BeritaRequest): Deferred<PengetahuanResponse>

    @POST("api/account-desa")
    fun getApproval(@Body request: ApprovalRequest): Deferred<ApprovalResponse>

    /**
     * getApproval, postAccountDesa and patchAccountDesa send identical requests for identical
     * input; the caller tells them apart only by what it puts in the ApprovalRequest.
     */
    @POST("api/account-desa")
    fun postAccountDesa(@Body request: ApprovalRequest): Deferred<ApprovalResponse>

    @POST("api/account-desa")
    fun patchAccountDesa(@Body request: ApprovalRequest): Deferred<ApprovalResponse>

    /**
     * getMaps, getWhatsapp and getAboutVillage reuse ApprovalRequest as their body, but each has
     * its own path and reply type.
     */
    @POST("api/desa/maps")
    fun getMaps(@Body request: ApprovalRequest): Deferred<MapsResponse>

    @POST("api/desa/whatsapp")
    fun getWhatsapp(@Body request: ApprovalRequest): Deferred<WhatsappResponse>

    @POST("api/desa/about")
    fun getAboutVillage(@Body request: ApprovalRequest): Deferred<AboutVillageResponse>

    @POST("api/desa/list")
    fun getDesaList(@Body request: ListDesaRequest): Deferred<ListDesaResponse>

    @POST("api/desa/register")
    fun registerDesa(@Body request: DaftarDesaRequest): Deferred<DaftarDesaResponse>

    @POST("api/desa/officials")
    fun getVillageOfficials(@Body request: VillageOfficialRequest): Deferred<VillageOfficialResponse>

    @POST("api/kebijakan")
    fun getKebijakanAsync(@Body request: VerifikasiRequest): Deferred<KebijakanResponse>

    @POST("api/bantuan")
    fun getBantuan(@Body request: VerifikasiRequest): Deferred<BantuanResponse>

    @POST("api/login")
    fun login(@Body request: CredentialRequest): Deferred<LoginResponse>

    /** Sign-up (GET) and password change (PATCH). */
    @POST("api/account")
    fun account(@Body request: CredentialRequest): Deferred<CredentialResponse>

    @POST("api/logout")
    fun logout(@Body request: CredentialRequest): Deferred<CredentialResponse>

    /** Personal data change (PATCH). */
    @POST("api/profile")
    fun patchProfile(@Body request: CredentialRequest): Deferred<CredentialResponse>

    /** Profile completion of a new account (POST). */
    @POST("api/verifikasi")
    fun verifikasi(@Body request: VerifikasiRequest): Deferred<VerifikasiResponse>

    @POST("api/token")
    fun updateToken(@Body request: TokenRequest): Deferred<VerifikasiResponse>

    /**
     * Sends the same request as updateToken, but a Call is not sent until execute() or enqueue()
     * is invoked on it, and execute() blocks the calling thread.
     */
    @POST("api/token")
    fun updateTokenCall(@Body request: TokenRequest): Call<VerifikasiResponse>

    @POST("api/region")
    fun getRegion(@Body request: ApiCall): Deferred<RegionResponse>

    @POST("api/layanan")
    fun getLayanan(@Body request: LayananRequest): Deferred<LayananResponse>

    @POST("api/pengajuan")
    fun postPengajuan(@Body request: PengajuanRequest): Deferred<PengajuanResponse>

    /**
     * Same path and body type as postPengajuan; only the request's content differs.
     */
    @POST("api/pengajuan")
    fun patchPengajuan(@Body request: PengajuanRequest): Deferred<PengajuanResponse>

    @POST("api/riwayat")
    fun getRiwayat(@Body request: RiwayatRequest): Deferred<RiwayatResponse>

    @POST("api/riwayat/detail")
    fun getRiwayatDetail(@Body request: RiwayatRequest): Deferred<RiwayatDetailResponse>

    /** Resident documents: list (GET), upload (POST), replace (PATCH). */
    @POST("api/dokumen")
    fun dokumen(@Body request: DocumentRequest): Deferred<ResidentDocumentResponse>

    @POST("api/dokumen/jenis")
    fun getDocumentTypes(@Body request: DocumentRequest): Deferred<DocumentResponse>

    @POST("api/inbox")
    fun getInbox(@Body request: InboxRequest): Deferred<InboxResponse>

    /** Profile photo: first upload (POST), change (PATCH). */
    @POST("api/photo")
    fun uploadPhoto(@Body request: ProfileRequest): Deferred<ProfileResponse>

    /**
     * Same as uploadPhoto apart from its name; the request's content selects upload or change.
     */
    @POST("api/photo")
    fun updatePhoto(@Body request: ProfileRequest): Deferred<ProfileResponse>

    /**
     * The operator invoke lets callers write ApiService(context, interceptor), and each invocation
     * builds a new OkHttpClient and Retrofit instance.
     */
    companion object FACTORY {
        operator fun invoke(context: Context, connectivityInterceptor: ConnectivityInterceptor): ApiService {
            // As an application interceptor, the connectivity interceptor sees every request
            // before it goes to the network.
            val client = OkHttpClient.Builder()
                .addInterceptor(connectivityInterceptor)
                .build()
            // Retrofit requires the base URL to end with a slash; because the paths here have no
            // leading slash they are appended to its path, so a base ending in /v1/ sends
            // getBerita to /v1/api/berita.
            return Retrofit.Builder()
                .client(client)
                .baseUrl(context.getString(R.string.base_url))
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }
    }
}
