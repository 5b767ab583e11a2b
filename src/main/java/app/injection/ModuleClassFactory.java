/*
 * Adapts a module and a kind code to the ClassFactory callback: get passes the stored module and
 * the DiConstructor to a static method of one of two module interfaces.
 */
package app.injection;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.framework.SimpleModuleInterface;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class ModuleClassFactory implements ClassFactory {
    public final SimpleModuleInterface module;
    public final int kind;

    public ModuleClassFactory(SimpleModuleInterface module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Kind 0 casts the module to InterstitialModuleInterface and every other value casts it to
        // RichMediaLightModuleInterface, so a module of the other type throws ClassCastException
        // when get runs.
        switch (kind) {
            case 0:
                return InterstitialModuleInterface.c((InterstitialModuleInterface) module, diConstructor);
            default:
                return RichMediaLightModuleInterface.m((RichMediaLightModuleInterface) module, diConstructor);
        }
    }
}
