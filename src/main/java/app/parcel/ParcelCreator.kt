/*
 * Rebuilds many unrelated Parcelable classes from a Parcel through one Parcelable.Creator, with
 * the number passed to the constructor choosing the class in both createFromParcel and newArray. A
 * Parcel holds no field names, so each branch reads values in a fixed order that must mirror how
 * the object was written. Some branches read fields one by one, others hand the parcel to the
 * class's own constructor or to another CREATOR, which lets objects nest. Optional values and
 * lists carry a leading int flag, where zero means null and nothing more follows. The only state
 * is the immutable type number.
 */
package app.parcel

import android.media.MediaDescription
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import androidx.versionedparcelable.ParcelImpl
import binder.MediaSessionBinder
import binder.ReceiverInterface
import binder.ReceiverProxy
import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.google.android.material.badge.BadgeState
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.FaceSwappedImage
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates.PaginationInfo
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates.SpecificTemplate
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates.SpecificTemplatesData
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates.SpecificTemplatesResponse
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.templates.FaceTemplate
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.templates.FaceTemplateCategories
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.templates.FaceTemplatesResponse
import com.gardevex.aiphotoenhancer.retrofit.logging.model.Logging
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResultData
import java.util.Locale

/**
 * Branches 0 to 28 are matched exactly, and any other value, negatives included, takes the final
 * branch in both methods.
 */
class ParcelCreator(val type: Int) : Parcelable.Creator<Any?> {
  override fun createFromParcel(parcel: Parcel): Any? {
    return when (type) {
      0 -> {
        // A few fields are preset here, then every field is assigned from the parcel in a strict
        // order, so adding, removing or moving one read shifts every later value.
        val state = BadgeState.State(0)
        state.i = 255
        state.k = -2
        state.l = -2
        state.m = -2
        state.t = true
        state.a = parcel.readInt()
        // readSerializable gives null when null was written, so these Int? casts keep nulls, while
        // a value of another type would throw ClassCastException.
        state.b = parcel.readSerializable() as Int?
        state.c = parcel.readSerializable() as Int?
        state.d = parcel.readSerializable() as Int?
        state.e = parcel.readSerializable() as Int?
        state.f = parcel.readSerializable() as Int?
        state.g = parcel.readSerializable() as Int?
        state.h = parcel.readSerializable() as Int?
        state.i = parcel.readInt()
        state.j = parcel.readString()
        state.k = parcel.readInt()
        state.l = parcel.readInt()
        state.m = parcel.readInt()
        state.o = parcel.readString()
        state.p = parcel.readString()
        state.q = parcel.readInt()
        // From here the reads run s, u to z, then C, A, B, then t, n, D, and this order, not the
        // alphabet, is what the stream must hold.
        state.s = parcel.readSerializable() as Int?
        state.u = parcel.readSerializable() as Int?
        state.v = parcel.readSerializable() as Int?
        state.w = parcel.readSerializable() as Int?
        state.x = parcel.readSerializable() as Int?
        state.y = parcel.readSerializable() as Int?
        state.z = parcel.readSerializable() as Int?
        state.C = parcel.readSerializable() as Int?
        state.A = parcel.readSerializable() as Int?
        state.B = parcel.readSerializable() as Int?
        state.t = parcel.readSerializable() as Boolean?
        state.n = parcel.readSerializable() as Locale?
        state.D = parcel.readSerializable() as Boolean?
        state
      }

      1 -> {
        // This class reads its own contents inside its constructor, so the branch only passes the
        // parcel on.
        val wrappedParcelable = WrappedParcelable(parcel)
        wrappedParcelable
      }

      2 -> {
        val parcelImpl = ParcelImpl(parcel)
        parcelImpl
      }

      3 -> {
        // Kotlin evaluates arguments left to right, so consecutive readString calls fill the
        // parameters in order.
        val faceSwappedImage = FaceSwappedImage(
          parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
        )
        faceSwappedImage
      }

      4 -> {
        val paginationInfo = PaginationInfo(
          parcel.readString(), parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readString(), parcel.readString()
        )
        paginationInfo
      }

      5 -> {
        // A nullable Int is a presence flag followed by the value, so ints 1, 42 give 42, while a
        // single 0 gives null and the next read is already the first string.
        var templateId: Int? = null
        if (parcel.readInt() != 0) {
          templateId = parcel.readInt()
        }
        val specificTemplate = SpecificTemplate(
          templateId, parcel.readString(), parcel.readString(), parcel.readString()
        )
        specificTemplate
      }

      6 -> {
        // A zero flag means a null list with no count after it, and otherwise a count and that
        // many templates follow, so flag 1 with count 0 gives an empty list, not null.
        val templates: ArrayList<SpecificTemplate>?
        if (parcel.readInt() == 0) {
          templates = null
        } else {
          val count = parcel.readInt()
          templates = ArrayList(count)
          for (index in 0 until count) {
            templates.add(SpecificTemplate.CREATOR.createFromParcel(parcel))
          }
        }
        // The nested pagination object has its own presence flag and is read only after the whole
        // list.
        val paginationInfo =
          if (parcel.readInt() != 0) PaginationInfo.CREATOR.createFromParcel(parcel) else null
        val specificTemplatesData = SpecificTemplatesData(templates, paginationInfo)
        specificTemplatesData
      }

      7 -> {
        val first = parcel.readString()
        val second = parcel.readString()
        // The nested data comes after both strings and is read only when its flag is nonzero.
        val data =
          if (parcel.readInt() != 0) SpecificTemplatesData.CREATOR.createFromParcel(parcel) else null
        val specificTemplatesResponse = SpecificTemplatesResponse(first, second, data)
        specificTemplatesResponse
      }

      8 -> {
        var templateId: Int? = null
        if (parcel.readInt() != 0) {
          templateId = parcel.readInt()
        }
        val faceTemplate = FaceTemplate(templateId, parcel.readString(), parcel.readString())
        faceTemplate
      }

      9 -> {
        // The category id is a plain int with no presence flag, so it is never null here.
        val categoryId = parcel.readInt()
        val name = parcel.readString()
        var templates: ArrayList<FaceTemplate>? = null
        // The templates list uses the same flag, count and elements layout as branch 6.
        if (parcel.readInt() != 0) {
          val count = parcel.readInt()
          templates = ArrayList(count)
          for (index in 0 until count) {
            templates.add(FaceTemplate.CREATOR.createFromParcel(parcel))
          }
        }
        val faceTemplateCategories = FaceTemplateCategories(categoryId, name, templates)
        faceTemplateCategories
      }

      10 -> {
        val first = parcel.readString()
        val second = parcel.readString()
        var categories: ArrayList<FaceTemplateCategories>? = null
        if (parcel.readInt() != 0) {
          val count = parcel.readInt()
          categories = ArrayList(count)
          for (index in 0 until count) {
            categories.add(FaceTemplateCategories.CREATOR.createFromParcel(parcel))
          }
        }
        val faceTemplatesResponse = FaceTemplatesResponse(first, second, categories)
        faceTemplatesResponse
      }

      11 -> {
        val logging = Logging(parcel.readString(), parcel.readString())
        logging
      }

      12 -> {
        // The optional nested data is read first, before the two strings, matching the
        // constructor's first parameter.
        val data =
          if (parcel.readInt() != 0) StorageResultData.CREATOR.createFromParcel(parcel) else null
        val storageResult = StorageResult(data, parcel.readString(), parcel.readString())
        storageResult
      }

      13 -> {
        val first = parcel.readString()
        val second = parcel.readString()
        // Each nullable Boolean is a flag, then an int where nonzero means true, so ints 1, 0 give
        // false and a single 0 gives null.
        val firstFlag: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        var secondFlag: Boolean? = null
        if (parcel.readInt() != 0) {
          secondFlag = parcel.readInt() != 0
        }
        // The last string comes only after both optional flags have been read.
        val last = parcel.readString()
        val storageResultData = StorageResultData(first, second, firstFlag, secondFlag, last)
        storageResultData
      }

      14 -> {
        val mediaItem = MediaBrowserCompat.MediaItem(parcel)
        mediaItem
      }

      15 -> {
        var descriptionCompat: MediaDescriptionCompat? = null
        // The parcel holds a platform MediaDescription that is copied field by field into the
        // compat type, and if it comes back null the branch returns null.
        val platformDescription = MediaDescription.CREATOR.createFromParcel(parcel)
        if (platformDescription != null) {
          val mediaId = platformDescription.mediaId
          val title = platformDescription.title
          val subtitle = platformDescription.subtitle
          val description = platformDescription.description
          val iconBitmap = platformDescription.iconBitmap
          val iconUri = platformDescription.iconUri
          var extras = platformDescription.extras
          val mediaUri: Uri?
          if (extras != null) {
            // The class loader is set before getParcelable unparcels the bundle's contents.
            extras.classLoader = android.support.v4.media.session.a_2::class.java.classLoader
            mediaUri = extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
          } else {
            mediaUri = null
          }
          // A media URI stored in the extras is moved out of them
          if (mediaUri != null) {
            // When the extras hold exactly the URI and the flag key, nothing else was stored, so
            // extras become null. With any other keys, only those two are removed and the rest are
            // kept.
            if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
              && extras.size() == 2
            ) {
              extras = null
            } else {
              extras.remove("android.support.v4.media.description.MEDIA_URI")
              extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
            }
          }
          // A URI found in the extras wins, and the platform description's own media URI is used
          // only when there is none.
          val uri = mediaUri ?: platformDescription.mediaUri
          val compat = MediaDescriptionCompat(
            mediaId, title, subtitle, description, iconBitmap, iconUri, extras, uri
          )
          descriptionCompat = compat
          compat.i = platformDescription
        }
        descriptionCompat
      }

      16 -> {
        val mediaMetadataCompat = MediaMetadataCompat(parcel)
        mediaMetadataCompat
      }

      17 -> {
        // The int is read before the float, and that order must match how the rating was written.
        val ratingCompat = RatingCompat(parcel.readInt(), parcel.readFloat())
        ratingCompat
      }

      18 -> {
        val queueItem = MediaSessionCompat.QueueItem(parcel)
        queueItem
      }

      19 -> {
        val resultReceiverWrapper = MediaSessionCompat.ResultReceiverWrapper()
        // The framework ResultReceiver is read with its own CREATOR and stored on the wrapper.
        resultReceiverWrapper.a = ResultReceiver.CREATOR.createFromParcel(parcel)
        resultReceiverWrapper
      }

      20 -> {
        // A null class loader lets readParcelable fall back to its default loader.
        val token = MediaSessionCompat.Token(parcel.readParcelable<Parcelable>(null))
        token
      }

      21 -> {
        val parcelableVolumeInfo = ParcelableVolumeInfo()
        // The five ints are read into a, c, d, e, then b, and this order must match the writer.
        parcelableVolumeInfo.a = parcel.readInt()
        parcelableVolumeInfo.c = parcel.readInt()
        parcelableVolumeInfo.d = parcel.readInt()
        parcelableVolumeInfo.e = parcel.readInt()
        parcelableVolumeInfo.b = parcel.readInt()
        parcelableVolumeInfo
      }

      22 -> {
        val playbackStateCompat = PlaybackStateCompat(parcel)
        playbackStateCompat
      }

      23 -> {
        val resultReceiver = android.support.v4.os.ResultReceiver()
        // The binder may be null, and then no receiver interface is set.
        val binder = parcel.readStrongBinder()
        // Reading the static field initializes the binder class
        val binderCode = MediaSessionBinder.code
        var receiverInterface: ReceiverInterface? = null
        if (binder != null) {
          // Prefer the local implementation, else talk to the remote binder through a proxy
          val localInterface = binder.queryLocalInterface(ReceiverInterface.DESCRIPTOR)
          // The type check makes a local object of another class fall through to the proxy instead
          // of failing a cast.
          if (localInterface != null && localInterface is ReceiverInterface) {
            receiverInterface = localInterface
          } else {
            val proxy = ReceiverProxy()
            receiverInterface = proxy
            proxy.remote = binder
          }
        }
        resultReceiver.a = receiverInterface
        resultReceiver
      }

      24 -> {
        val accessToken = AccessToken(parcel)
        accessToken
      }

      25 -> {
        val authenticationToken = AuthenticationToken(parcel)
        authenticationToken
      }

      26 -> {
        val authenticationTokenClaims = AuthenticationTokenClaims(parcel)
        authenticationTokenClaims
      }

      27 -> {
        val authenticationTokenHeader = AuthenticationTokenHeader(parcel)
        authenticationTokenHeader
      }

      28 -> {
        // Three ints and four strings come from the parcel, and the last three arguments are
        // always null, null and false.
        val facebookRequestError =
          FacebookRequestError(
            parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), null, null, false
          )
        facebookRequestError
      }

      else -> {
        // Every type number not matched above, negatives included, is read as a
        // ParcelableResourceWithMimeType.
        val parcelableResourceWithMimeType = GraphRequest.ParcelableResourceWithMimeType<Parcelable>(parcel)
        parcelableResourceWithMimeType
      }
    }
  }

  /**
   * Each array is created with the concrete element class and then cast, which the JVM allows
   * because arrays are covariant, though storing an object of another class in it throws
   * ArrayStoreException.
   */
  @Suppress("UNCHECKED_CAST")
  override fun newArray(size: Int): Array<Any?>? {
    // The branches use the same numbers as createFromParcel, and each returns size null slots,
    // while a negative size throws NegativeArraySizeException.
    return when (type) {
      0 -> {
        arrayOfNulls<BadgeState.State>(size) as Array<Any?>
      }

      1 -> {
        arrayOfNulls<WrappedParcelable>(size) as Array<Any?>
      }

      2 -> {
        arrayOfNulls<ParcelImpl>(size) as Array<Any?>
      }

      3 -> {
        arrayOfNulls<FaceSwappedImage>(size) as Array<Any?>
      }

      4 -> {
        arrayOfNulls<PaginationInfo>(size) as Array<Any?>
      }

      5 -> {
        arrayOfNulls<SpecificTemplate>(size) as Array<Any?>
      }

      6 -> {
        arrayOfNulls<SpecificTemplatesData>(size) as Array<Any?>
      }

      7 -> {
        arrayOfNulls<SpecificTemplatesResponse>(size) as Array<Any?>
      }

      8 -> {
        arrayOfNulls<FaceTemplate>(size) as Array<Any?>
      }

      9 -> {
        arrayOfNulls<FaceTemplateCategories>(size) as Array<Any?>
      }

      10 -> {
        arrayOfNulls<FaceTemplatesResponse>(size) as Array<Any?>
      }

      11 -> {
        arrayOfNulls<Logging>(size) as Array<Any?>
      }

      12 -> {
        arrayOfNulls<StorageResult>(size) as Array<Any?>
      }

      13 -> {
        arrayOfNulls<StorageResultData>(size) as Array<Any?>
      }

      14 -> {
        arrayOfNulls<MediaBrowserCompat.MediaItem>(size) as Array<Any?>
      }

      15 -> {
        arrayOfNulls<MediaDescriptionCompat>(size) as Array<Any?>
      }

      16 -> {
        arrayOfNulls<MediaMetadataCompat>(size) as Array<Any?>
      }

      17 -> {
        arrayOfNulls<RatingCompat>(size) as Array<Any?>
      }

      18 -> {
        arrayOfNulls<MediaSessionCompat.QueueItem>(size) as Array<Any?>
      }

      19 -> {
        arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper>(size) as Array<Any?>
      }

      20 -> {
        arrayOfNulls<MediaSessionCompat.Token>(size) as Array<Any?>
      }

      21 -> {
        arrayOfNulls<ParcelableVolumeInfo>(size) as Array<Any?>
      }

      22 -> {
        arrayOfNulls<PlaybackStateCompat>(size) as Array<Any?>
      }

      23 -> {
        arrayOfNulls<android.support.v4.os.ResultReceiver>(size) as Array<Any?>
      }

      24 -> {
        arrayOfNulls<AccessToken>(size) as Array<Any?>
      }

      25 -> {
        arrayOfNulls<AuthenticationToken>(size) as Array<Any?>
      }

      26 -> {
        arrayOfNulls<AuthenticationTokenClaims>(size) as Array<Any?>
      }

      27 -> {
        arrayOfNulls<AuthenticationTokenHeader>(size) as Array<Any?>
      }

      28 -> {
        arrayOfNulls<FacebookRequestError>(size) as Array<Any?>
      }

      else -> {
        // A star projection is used because the generic argument is erased at runtime.
        arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<*>>(size) as Array<Any?>
      }
    }
  }
}
