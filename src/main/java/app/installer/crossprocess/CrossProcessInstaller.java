/*
 * Packs several unrelated roles into one class whose integer type code decides what primary and
 * secondary hold. Those roles are a cross-process file lock (13), a lazily resolved installation
 * file that is read and written as JSON (14), and a map of creators that picks a factory for a
 * reflected type (17). The constructor and EnumSet factories it hands out are codes 15 and 16.
 * Other methods build a key/value pair, create a marker file, route analytics messages and act as
 * task continuations. Most methods cast primary and secondary without checking the code, so
 * callers must build each instance with the matching constructor and call only the methods meant
 * for it.
 */
package app.installer.crossprocess;

import support.TextBuilderHelper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.widget.i4_2;

import errors.InvalidTypeException;

import crash.CrashController;
import crash.Extensions;

import factory.InstanceFactory;

import model.KeyValuePair;

import storage.FileStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import util.TaskRunnable;

import tasks.PendingTask;
import tasks.SuccessHandler;
import tasks.TaskContinuation;
import tasks.TaskHandle;

import org.json.JSONException;
import org.json.JSONObject;

import factories.DefaultFactory;

import defaults.ContainerFactory;

import installation.InstallationEntry;
import installation.RegistrationStatus;

import types.TypeKey;

import access.AccessHelper;

import common.AppInstance;
import common.TypeUtils;

import settings.AppSettings;

import analytics.EventReceiver;

import app.actionbar.ReflectiveFactory;

import callbacks.ResultCallback;

// The type code chooses which role an instance plays and how primary and secondary are used.
public final class CrossProcessInstaller implements TaskContinuation, SuccessHandler, InstanceFactory {
   /**
    * Fixed at construction. Only instantiate, onAppSettings and toString branch on it; the other
    * methods assume the matching constructor was used.
    */
   public final int type;
   /**
    * Meaning depends on type, e.g. the FileChannel for 13, the cached installation File for 14,
    * the creators map for 17, the Constructor for 15.
    */
   public Object primary;
   /**
    * Second slot, e.g. the FileLock for 13, the AppInstance for 14, the AccessHelper for 17.
    */
   public Object secondary;

   public CrossProcessInstaller(int type) {
      this.type = type;
      // Codes 10, 11 and 12 leave both slots null; every other code gets two fresh AtomicInteger
      // counters starting at zero.
      switch (type) {
      case 10:
         return;
      case 11:
         return;
      case 12:
         return;
      default:
         this.primary = new AtomicInteger();
         this.secondary = new AtomicInteger();
         return;
      }
   }

   /**
    * Code 1 pairs the callback with a Handler bound to the main thread's Looper.
    */
   public CrossProcessInstaller(ResultCallback callback) {
      this.type = 1;
      this.secondary = new Handler(Looper.getMainLooper());
      this.primary = callback;
   }

   /**
    * The owner goes into secondary and the value into primary; createAdapter uses this order to
    * build codes 15 and 16 with the constructor or generic type in primary.
    */
   public CrossProcessInstaller(Object owner, int type, Object value) {
      this.type = type;
      this.secondary = owner;
      this.primary = value;
   }

   /**
    * The second argument is ignored and both slots stay null.
    */
   public CrossProcessInstaller(int type, int unused) {
      this.type = type;
   }

   /**
    * createCrossProcessLock passes the channel first and the lock second, so releaseLock finds the
    * channel in primary and the lock in secondary.
    */
   public CrossProcessInstaller(Object first, Object second, int type) {
      this.type = type;
      this.primary = first;
      this.secondary = second;
   }

   public CrossProcessInstaller(Context context) {
      this.type = 4;
      this.primary = context;
      this.secondary = null;
   }

   /**
    * Code 14 leaves primary null until getInstallationFile fills it.
    */
   public CrossProcessInstaller(AppInstance app) {
      this.type = 14;
      this.secondary = app;
   }

   /**
    * Code 17: the creators map is consulted by createAdapter and printed by toString.
    */
   public CrossProcessInstaller(Map creators) {
      this.type = 17;
      this.secondary = AccessHelper.DEFAULT;
      this.primary = creators;
   }

   /**
    * Collects the name of each null slot so a single exception reports both. With both null, "
    * key" plus " value" gives the message "Missing required properties: key value".
    */
   public final KeyValuePair buildResult() {
      String missing;
      if ((String) this.primary == null) {
         missing = " key";
      } else {
         missing = "";
      }

      if ((String) this.secondary == null) {
         missing = missing.concat(" value");
      }

      if (!missing.isEmpty()) {
         throw new IllegalStateException("Missing required properties:".concat(missing));
      }
      return new KeyValuePair((String) this.primary, (String) this.secondary);
   }

   /**
    * Blocks until an exclusive lock on generatefid.lock in the app's files directory is held, so
    * only one process at a time runs between this call and releaseLock. On an IOException, an
    * Error or a lock already held in this JVM, it logs the problem, undoes whatever was obtained
    * and returns null, so callers must handle null.
    */
   public static CrossProcessInstaller createCrossProcessLock(Context context) {
      FileChannel channel = null;
      FileLock lock = null;
      try {
         File file = new File(context.getFilesDir(), "generatefid.lock");
         channel = (new RandomAccessFile(file, "rw")).getChannel();
         lock = channel.lock();
         return new CrossProcessInstaller(channel, lock, 13);
      } catch (IOException | Error | OverlappingFileLockException e) {
         Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
         // Cleanup runs in reverse order of acquisition, and each step swallows its own
         // IOException so the channel is still closed if the release fails.
         if (lock != null) {
            try {
               lock.release();
            } catch (IOException ignored) {
            }
         }

         if (channel != null) {
            try {
               channel.close();
            } catch (IOException ignored) {
            }
         }

         return null;
      }
   }

   /**
    * Ignores the task and runs the Callable in primary, letting its exception propagate.
    */
   @Override
   public final Object callTask(PendingTask task) throws Exception {
      return ((Callable) this.primary).call();
   }

   /**
    * createNewFile returns false without error when the marker already exists, and IO failures are
    * logged, not thrown.
    */
   public final void createMarkerFile() {
      try {
         FileStore store = (FileStore) this.secondary;
         String name = (String) this.primary;
         (new File((File) store.baseDirectory, name)).createNewFile();
      } catch (IOException e) {
         Log.e("FirebaseCrashlytics", "Error creating marker: " + (String) this.primary, e);
      }
   }

   /**
    * Picks a way to create instances of the token's type. It tries a declared no-arg constructor
    * first, then a factory chosen by the Collection or Map interface the raw type implements, then
    * a ReflectiveFactory. Example: List<String> is an interface with no constructor and is not a
    * SortedSet, EnumSet, Set or Queue, so it gets ContainerFactory(3).
    */
   public final InstanceFactory createAdapter(TypeKey token) {
      Type genericType = token.type;
      TextBuilderHelper.consume(((Map) this.primary).get(genericType));
      Map creators = (Map) this.primary;
      Class rawType = token.rawType;
      TextBuilderHelper.consume(creators.get(rawType));
      InstanceFactory factory = null;
      CrossProcessInstaller defaultConstructorFactory = null;

      try {
         // With no arguments this finds only a no-arg constructor, of any visibility. Interfaces
         // have none, so they fall through to the checks below.
         AccessibleObject constructor = rawType.getDeclaredConstructor();
         if (!constructor.isAccessible()) {
            ((AccessHelper) this.secondary).makeAccessible(constructor);
         }

         // Code 15 keeps the constructor in primary for instantiate.
         defaultConstructorFactory = new CrossProcessInstaller(this, 15, constructor);
      } catch (NoSuchMethodException e) {
         // No default constructor; fall back to the collection and map factories below.
      }

      if (defaultConstructorFactory != null) {
         return defaultConstructorFactory;
      }

      // SortedSet and EnumSet are tested before the broader Set, and any Collection that is
      // neither a Set nor a Queue gets the general ContainerFactory(3).
      if (Collection.class.isAssignableFrom(rawType)) {
         if (SortedSet.class.isAssignableFrom(rawType)) {
            factory = new DefaultFactory(2);
         } else if (EnumSet.class.isAssignableFrom(rawType)) {
            factory = new CrossProcessInstaller(this, 16, genericType);
         } else if (Set.class.isAssignableFrom(rawType)) {
            factory = new ContainerFactory(2);
         } else if (Queue.class.isAssignableFrom(rawType)) {
            factory = new DefaultFactory(3);
         } else {
            factory = new ContainerFactory(3);
         }
      } else if (Map.class.isAssignableFrom(rawType)) {
         // ConcurrentNavigableMap must be tested before ConcurrentMap, which it extends. SortedMap
         // is likewise tested before the plain-map case.
         if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
            factory = new DefaultFactory(4);
         } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
            factory = new DefaultFactory(0);
         } else if (SortedMap.class.isAssignableFrom(rawType)) {
            factory = new ContainerFactory(0);
         } else {
            // A raw or non-parameterized Map keeps ContainerFactory(1). Map<Integer, String> has
            // key class Integer, not a String subtype, so it gets DefaultFactory(1).
            if (genericType instanceof ParameterizedType) {
               Type keyType = ((ParameterizedType) genericType).getActualTypeArguments()[0];
               Type canonicalKeyType = TypeUtils.canonicalize(keyType);
               Class keyClass = TypeUtils.rawType(canonicalKeyType);
               // Maps with non-string keys get a different factory.
               if (!String.class.isAssignableFrom(keyClass)) {
                  factory = new DefaultFactory(1);
               }
            }

            if (factory == null) {
               factory = new ContainerFactory(1);
            }
         }
      }

      if (factory != null) {
         return factory;
      }
      // Reached only when the raw type has no no-arg constructor and is neither a Collection nor a
      // Map.
      return new ReflectiveFactory(this, rawType, genericType);
   }

   @Override
   public final Object instantiate() {
      switch (this.type) {
      case 15:
         try {
            return ((Constructor) this.primary).newInstance((Object[]) null);
         } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + (Constructor) this.primary + " with no args", e);
         } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke " + (Constructor) this.primary + " with no args", e.getTargetException());
         } catch (IllegalAccessException e) {
            // Access failures are treated as impossible, because createAdapter makes the
            // constructor accessible before wrapping it.
            throw new AssertionError(e);
         }
      default:
         Type enumSetType = (Type) this.primary;
         // Only EnumSet<E> with a concrete Class argument works. A raw EnumSet, or one whose
         // argument is a type variable, throws InvalidTypeException.
         if (!(enumSetType instanceof ParameterizedType)) {
            throw new InvalidTypeException("Invalid EnumSet type: " + ((Type) this.primary).toString());
         }
         Type elementType = ((ParameterizedType) enumSetType).getActualTypeArguments()[0];
         if (!(elementType instanceof Class)) {
            throw new InvalidTypeException("Invalid EnumSet type: " + ((Type) this.primary).toString());
         }
         return EnumSet.noneOf((Class) elementType);
      }
   }

   @Override
   public final TaskHandle onAppSettings(Object value) {
      // Code 6 ignores a null value apart from a warning. Otherwise it prepares the controller
      // reached through the owner of the TaskRunnable in secondary, completes its pending reports
      // on the executor in primary, and marks the reports as sent. In both cases it returns an
      // already completed task. Other codes read value as a Boolean and return the code-3
      // TaskRunnable submitted to the worker of the controller in secondary.
      switch (this.type) {
      case 6:
         if ((AppSettings) value == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
         } else {
            CrashController.prepare((CrashController) ((CrossProcessInstaller) ((TaskRunnable) this.secondary).owner).secondary);
            ((CrashController) ((CrossProcessInstaller) ((TaskRunnable) this.secondary).owner).secondary).pendingReports.completeOn(null, (Executor) this.primary);
            ((CrashController) ((CrossProcessInstaller) ((TaskRunnable) this.secondary).owner).secondary).reportsSent.complete(null);
         }

         return Extensions.completedTask(null);
      default:
         Boolean enabled = (Boolean) value;
         return ((CrashController) this.secondary).worker.submit(new TaskRunnable(this, 3, enabled));
      }
   }

   /**
    * Double-checked lazy setup: the outer check skips locking once the path is set, and the inner
    * check stops two threads from both building it. A persistence key K gives
    * PersistedInstallation.K.json in the files directory.
    */
   public final File getInstallationFile() {
      if ((File) this.primary == null) {
         synchronized (this) {
            if ((File) this.primary == null) {
               AppInstance app = (AppInstance) this.secondary;
               app.checkNotDeleted();
               File filesDir = app.applicationContext.getFilesDir();
               String name = "PersistedInstallation." + ((AppInstance) this.secondary).getPersistenceKey() + ".json";
               this.primary = new File(filesDir, name);
            }
         }
      }
      return (File) this.primary;
   }

   /**
    * Writes each entry field under a fixed key into a temp file in the files directory as UTF-8
    * JSON, then renames it onto the installation file, so the target is replaced by one rename
    * rather than rewritten in place. Any JSON or IO failure, including a failed rename, leaves the
    * existing file as it was.
    */
   public final void writePersistedInstallation(InstallationEntry entry) {
      try {
         JSONObject json = new JSONObject();
         json.put("Fid", entry.fid);
         // Stored by ordinal, and readPersistedInstallation maps it back by position, so
         // reordering RegistrationStatus changes what saved files mean.
         json.put("Status", entry.status.ordinal());
         json.put("AuthToken", entry.authToken);
         json.put("RefreshToken", entry.refreshToken);
         json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
         json.put("ExpiresInSecs", entry.expiresInSecs);
         json.put("FisError", entry.fisError);
         AppInstance app = (AppInstance) this.secondary;
         app.checkNotDeleted();
         File file = File.createTempFile("PersistedInstallation", "tmp", app.applicationContext.getFilesDir());
         try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(json.toString().getBytes("UTF-8"));
         }
         if (!file.renameTo(this.getInstallationFile())) {
            throw new IOException("unable to rename the tmpfile to PersistedInstallation");
         }
      } catch (JSONException | IOException e) {
         // Persisting is best effort; failures are ignored.
      }
   }

   /**
    * Logs every message at verbose level when that level is enabled. It then forwards named
    * events: params whose _o is "clx" go to the receiver in primary, all others to the one in
    * secondary, and a null receiver drops the event.
    */
   public final void onAnalyticsMessage(int id, Bundle extras) {
      String message = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(id), extras);
      if (Log.isLoggable("FirebaseCrashlytics", 2)) {
         Log.v("FirebaseCrashlytics", message, null);
      }

      // A message without a name is only logged, and a missing params bundle is replaced by an
      // empty one.
      String name = extras.getString("name");
      if (name != null) {
         Bundle params = extras.getBundle("params");
         if (params == null) {
            params = new Bundle();
         }

         EventReceiver receiver;
         if ("clx".equals(params.getString("_o"))) {
            receiver = (EventReceiver) this.primary;
         } else {
            receiver = (EventReceiver) this.secondary;
         }

         if (receiver != null) {
            receiver.onEvent(params, name);
         }
      }
   }

   /**
    * Reads the whole file in 16 KiB chunks. A missing, unreadable or malformed file becomes an
    * empty JSON object, so every field falls back to its default: null strings, zero numbers and
    * status ordinal 0.
    */
   public final InstallationEntry readPersistedInstallation() {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      byte[] chunk = new byte[16384];

      JSONObject json;
      try {
         try (FileInputStream input = new FileInputStream(this.getInstallationFile())) {
            while (true) {
               int read = input.read(chunk, 0, 16384);
               if (read < 0) {
                  json = new JSONObject(buffer.toString());
                  break;
               }

               buffer.write(chunk, 0, read);
            }
         }
      } catch (IOException | JSONException e) {
         json = new JSONObject();
      }

      String fid = json.optString("Fid", null);
      int status = json.optInt("Status", 0);
      String authToken = json.optString("AuthToken", null);
      String refreshToken = json.optString("RefreshToken", null);
      long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
      long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
      String fisError = json.optString("FisError", null);
      i4_2 builder = new i4_2();
      builder.f = 0L;
      builder.j(RegistrationStatus.ATTEMPT_MIGRATION);
      builder.e = 0L;
      builder.a = fid;
      // The status is mapped back by position in RegistrationStatus.values(); an ordinal outside
      // that range throws ArrayIndexOutOfBoundsException.
      builder.j(RegistrationStatus.values()[status]);
      builder.c = authToken;
      builder.d = refreshToken;
      builder.f = tokenCreationEpochInSecs;
      builder.e = expiresInSecs;
      builder.g = fisError;
      return builder.g();
   }

   /**
    * Releases the lock and then closes its channel. Use it only on a non-null result of
    * createCrossProcessLock. An IOException is logged, and one from release skips the close.
    */
   public final void releaseLock() {
      try {
         ((FileLock) this.secondary).release();
         ((FileChannel) this.primary).close();
      } catch (IOException e) {
         Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
      }
   }

   /**
    * Code 17 prints its creators map; every other code uses the default Object text.
    */
   @Override
   public final String toString() {
      switch (this.type) {
      case 17:
         return ((Map) this.primary).toString();
      default:
         return super.toString();
      }
   }
}
