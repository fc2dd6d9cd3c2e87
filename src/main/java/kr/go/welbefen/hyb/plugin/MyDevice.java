package kr.go.welbefen.hyb.plugin;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class MyDevice extends CordovaPlugin {
    /**
     * Actions are tested with independent ifs, so an unmatched action leaves sMessage empty, still
     * sends OK with "" and returns true.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException{

    	String sMessage ="";
    	System.out.println("벨소리 설정 ");
		try {
			if (action.equals("ringtone")) {
				
				// args[0] is the file URL and args[1] is the title stored in the new media row.
				sMessage=setRingtone(args.getString(0),args.getString(1));
				}
			
			if (action.equals("notification")) {
				
				sMessage =setNotification(args.getString(0),args.getString(1));
				}
			if (action.equals("alarm")) {

				sMessage=setAlarm(args.getString(0),args.getString(1));

			}

			if (action.equals("image")) {
				
				sMessage =setBackground(args.getString(0));

			}
		}catch(JSONException e){
			// A missing argument ends here and returns false without sending a result, so Cordova
			// treats the call as an invalid action.
			System.out.println("예외 발생");
			return false;
		}catch(NullPointerException e){
			// Unlike the JSON and index cases, NullPointerException and IllegalArgumentException
			// fall through to the OK result below with whatever sMessage holds, usually "". This
			// includes the NumberFormatException that setBackground throws for a zero-width
			// bitmap, because it is an IllegalArgumentException.
			System.out.println("예외 발생");
		}catch(IndexOutOfBoundsException e){
			System.out.println("예외 발생");
			return false;
		}catch(IllegalArgumentException e){
			System.out.println("예외 발생");
		}
	callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, sMessage));
	return true;
	}    
		
    /**
     * Returns a completion or failure message instead of throwing, except in the zero-width case,
     * which escapes to execute.
     */
    public String setBackground(String url) { // 인자값과 cordova의 context값을 받아옴
        	String sMessage="";
        	Context context=this.cordova.getActivity();
			String path=url.replaceAll("file://", "");
			// decodeFile returns null for an unreadable or non-image file.
			Bitmap mBitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
			if (mBitmap == null) return "배경화면 지정 실패";
            WallpaperManager mWallpaperManager = WallpaperManager.getInstance(context);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display dis = wm.getDefaultDisplay();
            int displayWidth = dis.getWidth();
            // Guards the divisions below; the NumberFormatException is not caught anywhere in this
            // method.
            if(mBitmap.getWidth() ==0) throw new NumberFormatException();
            // Scales to the display width and keeps the aspect ratio. A 1000x500 bitmap on a
            // 720-wide display gives 1000*720/1000 = 720 and 720*500/1000 = 360.
            int imgWidth = mBitmap.getWidth()*displayWidth/mBitmap.getWidth();
            int imgHeight = displayWidth*mBitmap.getHeight()/mBitmap.getWidth();
            try {
                Bitmap bitmap = Bitmap.createScaledBitmap(mBitmap, imgWidth, imgHeight, false);
                mWallpaperManager.setBitmap(bitmap);
                sMessage = "배경화면 지정 완료";
            } catch (IOException e) {
            	sMessage = "배경화면 지정 실패";
                System.out.println("예외 발생");
            }catch(NullPointerException e){
            	sMessage = "배경화면 지정 실패";
            	System.out.println("예외 발생");
            }catch(IllegalArgumentException e){
            	sMessage = "배경화면 지정 실패";
            	System.out.println("예외 발생");
            }catch(IndexOutOfBoundsException e){
            	sMessage = "배경화면 지정 실패";
            	System.out.println("예외 발생");
            }
            return sMessage;


    }
		/**
		 * Registers the file as a ringtone-only audio entry, makes it the default ringtone, and
		 * returns a completion or failure message.
		 */
		public String setRingtone(String url , String name) { // 인자값과 cordova의 context값을 받아옴
    	String sMessage="";
    	Log.d("download ", "벨소리 설정 ");
			Context context=this.cordova.getActivity();
			String path=url.replaceAll("file://", "");
			File newSoundFile = new File(path);
			try {
				//기존 미디어 항목을 삭제하고 설정. (Audio mode로 멀티미디어에 등록)
				ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, name);
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
				// Only IS_RINGTONE is true, so the row is listed as a ringtone and not as music, a
				// notification or an alarm.
				values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				values.put(MediaStore.Audio.Media.IS_ALARM, false);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);

				//Insert it into the database
				Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
				// Deleting by the same absolute path before inserting means repeated calls for one
				// file replace its row instead of adding another.
				context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{newSoundFile.getAbsolutePath()});
				// insert returns null when the media store refuses the row; the default sound then
				// stays as it was.
				Uri newUri = context.getContentResolver().insert(uri, values);
				if (newUri == null) return "벨소리 설정에 실패했습니다.";
				RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
				sMessage = "벨소리 설정이 완료되었습니다.";
			}catch(NullPointerException e){
				sMessage = "벨소리 설정에 실패했습니다.";
				System.out.println("예외 발생");
			}catch(IllegalArgumentException e){
				sMessage = "벨소리 설정에 실패했습니다.";
				System.out.println("예외 발생");
			}
			catch(IndexOutOfBoundsException e){
				sMessage = "벨소리 설정에 실패했습니다.";
				System.out.println("예외 발생");
			}
		return sMessage;


    }
		/**
		 * Same steps as setRingtone, but the row is flagged as a notification sound and becomes
		 * the default TYPE_NOTIFICATION sound.
		 */
		public String setNotification(String url, String name) { // 인자값과 cordova의 context값을 받아옴

			String sMessage="";
			Context context=this.cordova.getActivity();
			String path=url.replaceAll("file://", "");
			File newSoundFile = new File(path);

			try {
				ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, name);
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
				values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
				values.put(MediaStore.Audio.Media.IS_ALARM, false);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);


				// getContentUriForPath picks the internal or external audio table from the file's
				// location, and both the delete and the insert use that table.
				Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
				context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{newSoundFile.getAbsolutePath()});
				Uri newUri = context.getContentResolver().insert(uri, values);
				if (newUri == null) return "알림음 설정에 실패했습니다.";
				RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, newUri);
				sMessage= "알림음 설정이 완료되었습니다.";

			}catch(NullPointerException e){
				sMessage= "알림음 설정에 실패했습니다.";
				System.out.println("예외 발생");
			}catch(IllegalArgumentException e){
				sMessage= "알림음 설정에 실패했습니다.";
				System.out.println("예외 발생");
			}
			catch(IndexOutOfBoundsException e){
				sMessage= "알림음 설정에 실패했습니다.";
				System.out.println("예외 발생");
			}
			return sMessage;


		}

		/**
		 * Same steps again for alarms: only IS_ALARM is set, and the inserted URI becomes the
		 * default alarm sound.
		 */
		public String setAlarm(String url, String name) { // 인자값과 cordova의 context값을 받아옴

			String sMessage="";
			Context context=this.cordova.getActivity();
			String path=url.replaceAll("file://", "");
			File newSoundFile = new File(path);
			try {
				//기존 미디어 항목을 삭제하고 설정. (Audio mode로 멀티미디어에 등록)
				ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, name);
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
				values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				values.put(MediaStore.Audio.Media.IS_ALARM, true);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);

				Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
				context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{newSoundFile.getAbsolutePath()});
				Uri newUri = context.getContentResolver().insert(uri, values);
				if (newUri == null) return "알람음 설정에 실패했습니다.";
				RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, newUri);
				sMessage= "알람음 설정이 완료되었습니다.";

			}catch(NullPointerException e){
				sMessage= "알람음 설정에 실패했습니다.";
				System.out.println("예외 발생");
			}catch(IllegalArgumentException e){
				sMessage= "알람음 설정에 실패했습니다.";
				System.out.println("예외 발생");
			}
			catch(IndexOutOfBoundsException e){
				sMessage= "알람음 설정에 실패했습니다.";
				System.out.println("예외 발생");
			}
			return sMessage;


		}



}
