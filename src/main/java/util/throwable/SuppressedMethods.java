/*
 * Finds Throwable's public addSuppressed(Throwable) method by reflection once, when the class
 * loads, and stores it in addSuppressedMethod. The field is null when no such method is found.
 */
package util.throwable;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class SuppressedMethods {
   public static final Method addSuppressedMethod;

   static {
      Method[] methods = Throwable.class.getMethods();
      int count = methods.length;
      int index = 0;

      Method found;
      while(true) {
         if (index < count) {
            Method method = methods[index];
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
               Class[] parameterTypes = method.getParameterTypes();
               Object parameterType;
               // A method of that name with any other parameter count is treated as a mismatch,
               // the same as one whose single parameter is not Throwable.
               if (parameterTypes.length != 1) {
                  parameterType = null;
               } else {
                  parameterType = parameterTypes[0];
               }

               if (!Intrinsics.areEqual(parameterType, Throwable.class)) {
                  ++index;
                  continue;
               }

               found = method;
               break;
            }

            ++index;
            continue;
         }

         // Reached only when the scan ends without a match.
         found = null;
         break;
      }

      addSuppressedMethod = found;
      count = methods.length;
      index = 0;

      // Looks up getSuppressed; the result is not kept.
      while(index < count) {
         Method method = methods[index];
         if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
            break;
         }

         ++index;
      }

   }
}
