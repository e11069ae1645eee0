/*
 * Registers a routed service whose only work is handing out a StepWebInterface; its init and
 * user-change callbacks do nothing.
 */
package com.syvetor.step.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.web.IWebBusinessService
import com.syvetor.basis.componentprovider.web.WebInterface
import com.syvetor.step.web.StepWebInterface

@Route(path = "/web_business/service/main")
class StepWebBusinessService : IWebBusinessService {

    override fun init(context: Context?) {

    }

    override fun onUserChanged(userId: String?) {

    }

    /**
     * Each call builds a new StepWebInterface, so callers never share one instance.
     */
    override fun getWebInterface(): WebInterface {
        return StepWebInterface()
    }
}
