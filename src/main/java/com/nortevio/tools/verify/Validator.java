/*
 * Base for one asynchronous check. validate stores the callback and runs the subclass's
 * doValidate. The subclass later reports through handleSucess or handleFailure, which pass the
 * outcome to that callback. With no callback stored, reporting tears the validator down through
 * handleDestroy instead.
 */
package com.nortevio.tools.verify;

import android.content.Context;

import com.nortevio.tools.LifecycleCallBacks;

public abstract class Validator {
    @Deprecated
    protected Context context;
    protected Callback validatorCallback;

    public Validator(Context context){
        this.context = context;
    }

    public Validator(){

    }

    protected abstract void doValidate();

    protected abstract void doDestory();

    public abstract boolean isValid();

    public void validate(Callback callback){
        this.validatorCallback = callback;
        doValidate();
    }

    /**
     * Runs the subclass cleanup first, then drops the callback and context, so later reports reach
     * nobody and applyContext falls back to the top activity.
     */
    public void handleDestroy() {
        doDestory();
        validatorCallback = null;
        context = null;
    }

    protected void handleSucess(){
        if (validatorCallback != null){
            validatorCallback.onSuccess();
        }
        else{
            handleDestroy();
        }
    }

    /**
     * 如果上下文为空，则使用top activity
     */
    protected Context applyContext(){
        if (context == null){
            return LifecycleCallBacks.getTopActivity();
        }
        return context;
    }

    protected void handleFailure() {
        handleFailure("");
    }

    protected void handleFailure(String message) {
        if (validatorCallback != null){
            validatorCallback.onFailure(message);
        }
        else{
            handleDestroy();
        }
    }

    public interface Callback{
        void onSuccess();
        void onFailure(String message);
    }
}
