/*
 * Rate-limits methods annotated with SingleClick. An around advice intercepts each such method,
 * reads the annotation's interval, and runs the method only if at least that many milliseconds
 * have passed since the last call it let through. That time is one static timestamp shared by
 * every annotated method, so an accepted call to one method also blocks calls to any other method
 * within the gap. A static initializer creates the single instance that aspectOf returns, and
 * keeps any creation error as the cause of NoAspectBoundException.
 */
package cn.tellazo.aspectj.singelclick;

import android.util.Log;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 防止连续点击事件
 */
@Aspect
public class SingeClickUtil {
    /**
     * Millisecond time of the last accepted call; it starts at 0, so the first call always passes.
     */
    private static long clickTime;
    /**
     * Error thrown while creating the instance, kept so aspectOf can pass it on as the cause.
     */
    private static Throwable initFailureCause;
    public static SingeClickUtil instance ;

    static {
        try {
            initInstance();
        }catch (Throwable e) {
            initFailureCause = e;
        }
    }

    public SingeClickUtil() {
    }

    private static void initInstance() {
        instance = new SingeClickUtil();
    }

    /**
     * Throws instead of returning null, so callers either get the instance or learn why it is
     * missing.
     */
    public static SingeClickUtil aspectOf() {
        if (instance == null) {
            throw new NoAspectBoundException("cn.tellazo.aspectj.singelclick.SingeClickUtil", initFailureCause);
        } else {
            return instance;
        }
    }

    public static boolean hasAspect() {
        return instance != null;
    }


    /**
     * Rejects the call, leaving clickTime unchanged, if fewer than value ms have passed; otherwise
     * it records now. Example: last accepted at 1000 with value 500, a call at 1300 is rejected
     * and one at 1500 is accepted. Rejected calls never extend the window.
     */
    protected boolean clickGapFilter(int value) {
        long now = System.currentTimeMillis();
        if (now - clickTime < value) {
            return false;
        }
        clickTime = now;
        return true;
    }

    /**
     * 定义一个切入点
     */
    @Pointcut("execution(@cn.tellazo.aspectj.singelclick.SingleClick * *(..))")
    public void methodTime(){}

    /**
     * 定义一个在方法体前面，后面切入
     */
    @Around("methodTime()")
    public void clickGap(ProceedingJoinPoint joinPoint) throws Throwable {
        Log.e("SingeClickUtil" , "clickGap");
        if (joinPoint.getSignature()!=null && joinPoint.getSignature() instanceof MethodSignature){
            MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
            Log.e("SingeClickUtil" , "getSignature");
            if (methodSignature.getMethod() != null){
                //获取方法注解
                SingleClick singleClick = methodSignature.getMethod().getAnnotation(SingleClick.class);
                Log.e("SingeClickUtil" , " " + (singleClick == null) + methodSignature.getMethod().getAnnotations().length);
                for (int i = 0; i < methodSignature.getMethod().getAnnotations().length; i++) {
                    Log.e("SingeClickUtil" , " " +methodSignature.getMethod().getAnnotations()[i].toString());
                }

                // Without a runtime-visible annotation the method runs unfiltered.
                if (singleClick == null) {
                    joinPoint.proceed();
                    return;
                }
                // When the filter rejects, the method body is skipped entirely.
                if (clickGapFilter(singleClick.value())){
                    Log.e("SingeClickUtil" , "clickGapFilter proceed");
                    joinPoint.proceed();
                }
                return;
            }
        }
        // Reached only when the signature is not a MethodSignature or has no Method; the call runs
        // unfiltered.
        joinPoint.proceed();
    }
}
