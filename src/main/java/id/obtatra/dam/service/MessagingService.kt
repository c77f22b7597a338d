/*
 * Turns incoming Firebase data messages into a local notification and reports refreshed push
 * tokens to the backend. onMessageReceived reads the notification type, title, message and id keys
 * from the data payload and picks the activity to open from the type. It then posts one
 * high-priority notification on the "channel_id" channel, creating that channel first on Android O
 * and later. onNewToken reads the stored user JSON from Hawk and, only when one exists, sends the
 * new token with that user's userWargaId through ApiService, with TokenUpdateCallback receiving
 * the result.
 */
package id.obtatra.dam.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import id.obtatra.dam.R
import app.network.ApiService
import app.net.connectivity.ConnectivityInterceptor
import app.verification.credential.UserModel
import app.verification.model.VerifikasiResponse
import app.verification.token.TokenRequest
import app.verification.token.TokenRequestData
import id.obtatra.dam.ui.main.MainActivity
import id.obtatra.dam.ui.surat.riwayat.RiwayatPengajuanActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // A missing notification key becomes an empty string, so the contains check below needs no
        // null test; title, message and id stay nullable and are passed on as they are.
        val notificationType = remoteMessage.data["notification"] ?: ""
        val title = remoteMessage.data["title"]
        val message = remoteMessage.data["message"]
        val id = remoteMessage.data["id"]

        // Any type containing "surat" opens RiwayatPengajuanActivity; every other type, including
        // the empty default, opens MainActivity.
        val intent = if (notificationType.contains("surat")) Intent(this, RiwayatPengajuanActivity::class.java)
        else Intent(this, MainActivity::class.java)

        // The opened activity gets the message id and a "pending" marker under these fixed keys;
        // CLEAR_TOP brings back an existing instance of the target and closes whatever sits above
        // it, instead of stacking a new one.
        intent.putExtra("id", id)
        intent.putExtra("pending", "intent")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 is shared by every notification from this service; FLAG_ONE_SHOT lets the
        // intent fire only once. FLAG_UPDATE_CURRENT gives it the newest message's extras.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // This channel id must match the channel created below, because on Android O and later a
        // notification posted to a channel that does not exist is not shown.
        val builder = NotificationCompat.Builder(this, "channel_id")
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(NotificationCompat.BigTextStyle())
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Running this on every message is allowed: re-creating an existing channel keeps the
        // importance and sound the user set and only refreshes its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "channel_id",
                "Desa Masa Kini",
                NotificationManager.IMPORTANCE_HIGH
            )

            val attributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            // The channel description is overwritten with the newest message text each time a
            // message arrives.
            channel.description = message
            channel.lightColor = Color.BLUE
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.setShowBadge(true)
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes)

            notificationManager.createNotificationChannel(channel)

        }
        // The notification id is always 0, so each new message replaces the one still shown from
        // the previous message instead of adding another.
        notificationManager.notify(0, builder.build())

    }

    override fun onNewToken(token: String) {
        // An empty stored string means no user is saved, so the new token is not sent at all; with
        // a user, the PATCH request runs asynchronously through enqueue and does not block this
        // callback.
        val userModelJson = Hawk.get(this.getString(R.string.userModel), "")
        val userModel = if (userModelJson == "") null
        else Gson().fromJson(userModelJson, UserModel::class.java)
        if (userModel != null) {
            // userWargaId may be null if the stored JSON lacks that field.
            val tokenData = TokenRequestData(token, userModel.userWargaId)
            val apiService =
                ApiService.invoke(applicationContext, ConnectivityInterceptor(applicationContext))
            apiService.updateTokenCall(TokenRequest(tokenData, "PATCH"))
                .enqueue(TokenUpdateCallback())
        }
    }

    class TokenUpdateCallback : Callback<VerifikasiResponse> {
        override fun onFailure(call: Call<VerifikasiResponse>, t: Throwable) {
        }

        override fun onResponse(
            call: Call<VerifikasiResponse>,
            response: Response<VerifikasiResponse>
        ) {

        }
    }

}
