/*
 * Runs registered validators one at a time. start finds the first whose isValid is false, hands it
 * a callback and returns. A success restarts the scan from the front, rechecking earlier
 * validators; a failure passes its message to Cancel. Finishing either way destroys every
 * validator and empties the list.
 */
package com.nortevio.tools.verify;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截器，注册一系列的validator, 按顺序从切面execute，直到所有的validator条件都满足时进入Success回调
 */
public class VerifyInterceptor {

    protected List<Validator> validators = new ArrayList<>();

    protected VerifyInterceptor(){

    }

    public static VerifyInterceptor create(){
        return new VerifyInterceptor();
    }

    public VerifyInterceptor addValidator(Validator validator){
        validators.add(validator);
        return this;
    }



    public void start(){
        start(null,null);
    }

    public void start(Success success){
        start(success,null);
    }

    public void start(final Success success, final Cancel cancel){
        for (Validator validator : validators) {
            if (!validator.isValid()){
                validator.validate(new Validator.Callback() {
                    @Override
                    public void onSuccess() {
                        start(success,cancel);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (cancel != null)
                            cancel.call(msg);
                        destroy();
                    }
                });
                // For example, with A valid and B invalid, B runs; once B succeeds, A and B are
                // both checked again.
                return;
            }
        }

        if (success != null)
            success.call();
        destroy();
    }

    protected void destroy(){
        for (Validator validator : validators) {
            validator.handleDestroy();
        }
        // After clearing, a later start finds no validators and calls Success at once.
        validators.clear();
    }

    public interface Success{
        void call();
    }

    public interface  Cancel{
        void call(String msg);
    }
}
