/*
 * Registers the app's network clients, interceptors and helpers with Koin so other code can inject
 * them. Most are singletons created lazily on first request. Each get() is resolved by type from
 * the same container when the object is built, so the order of declarations does not matter, but a
 * missing binding fails only at that moment.
 */
package ca.cyletra.android.data.service

import ca.cyletra.aggregate.AggregateService
import ca.cyletra.android.aggregate.AggregateRequestCreator
import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.listen.data.ListenService
import ca.cyletra.android.network.ConnectivityBroadcastReceiver
import ca.cyletra.android.network.DefaultNetworkWrapper
import ca.cyletra.android.network.NetworkLiveData
import ca.cyletra.android.network.NetworkWrapper
import org.koin.dsl.module

object ServiceModules {

    val services = module {
        // Bound to the AggregateService type, so consumers request it by that type; the helper
        // runs once, on first injection.
        single<AggregateService> { RetrofitHelper.getAggregateService() }
        single<NetworkWrapper> { DefaultNetworkWrapper(get()) }
        // factory, not single: every injection builds a new instance, and the receiver below
        // behaves the same way.
        factory { NetworkLiveData(get(), get()) }
        factory { ConnectivityBroadcastReceiver(get()) }
        single { SubjectsTransformer() }
        single { RetrofitHelper.getRemoteConfig(get()) }
        single {
            RetrofitHelper.getDalService(get())
        }
        single {
            RetrofitHelper.getSasService(get())
        }
        single {
            RetrofitHelper.getGraphQlService(get())
        }
        single {
            RetrofitHelper.getGraphQlServiceNew(get())
        }
        single {
            RetrofitHelper.getSubscriptionService(get())
        }
        single {
            RetrofitHelper.getScheduleService(get())
        }
        single {
            AggregateRequestCreator(get())
        }
        single {
            GraphQlRequestMapper(get())
        }
        single {
            UserAgentInterceptor(get())
        }
        single {
            ScheduleServiceInterceptor(get())
        }
        single {
            GqlServiceInterceptor(get())
        }
        single {
            RetrofitHelper.getLoginRadiusService(get())
        }
        single {
            RetrofitHelper.getMembershipService(get())
        }
        single {
            RetrofitHelper.getAuthService()
        }
        single<ListenService> {
            RetrofitHelper.getListenService()
        }

    }


}
