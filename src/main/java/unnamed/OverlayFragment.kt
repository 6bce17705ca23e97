/*
 * Shows a list of map overlay choices and reports which one the user taps. onCreate ties the view
 * model's overlay state to the lifecycle, and bindState then receives OverlayContent. bindState
 * rebuilds the rows only when the overlays list instance changes, and it marks the row whose tag
 * equals the selected value with a check icon. A tap on a row emits that row's TileSource through
 * overlayClicks, which getOverlayEvents exposes. Top window insets move the toolbar down.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.vtaxi.app.R
import ru.syrelio.view.insets.WindowInsets

class OverlayFragment: BaseFragment(),OrderActions,OverlayPresenter {
    init {
        layoutId=R.layout.screen_map_overlay
    }
    /**
     * The base map row emits null, so subscribers must accept null values.
     */
    private val overlayClicks=EventSubjectImpl<TileSource>()
    /**
     * The view model is built on the first get and throws if AppComponent or Stateful cannot be
     * found.
     */
    private val viewModelLazy=createLazyProvider<OverlayViewModel>(this){
        val appComponent=findDependency(this,AppComponent::class.java,false)?:error("Dependency for class: ${AppComponent::class.java} not found")
        val stateful=findDependency(this,Stateful::class.java,false)?:error("Dependency for class: ${Stateful::class.java} not found")
        OverlayViewModelImpl(OverlayState(appComponent.overlayStore(),appComponent.settings(),stateful.router()))
    }
    override fun getOverlayEvents(): SubscribableSource<TileSource>{
        return overlayClicks
    }
    override fun onViewCreated(view:View, savedInstanceState:Bundle?) {
        // The subscription follows viewLifecycleOwner, and only the toolbar's top padding is
        // replaced.
        WindowInsets.instance.subscribe(viewLifecycleOwner,object:InsetsListener2{override fun applyTopInset(it:Rect){
            requireView().findViewById<Toolbar>(R.id.toolbar).run{
                setPadding(paddingLeft,it.top,paddingRight,paddingBottom)
            }
        }})
    }
    override fun bindState(state:Any) {
        state as OverlayState.OverlayContent
        requireView().findViewById<LinearLayout>(R.id.mapOverlaysList).run{
            // This is an identity check, so a new but equal list still forces a rebuild, while the
            // same instance keeps the existing rows.
            if(tag!==state.overlays){
                tag=state.overlays
                removeAllViews()
                // Build-time flavor check, always true in this build
                if("google"=="google"){
                    addOverlayItem(this,getString(R.string.google_map),null)
            }
                state.overlays.forEach{
                    addOverlayItem(this,it.title,it)
            }
        }
            // This runs on every state, even without a rebuild, so check marks follow selection
            // changes. Dividers are plain Views, not TextViews, so they are skipped.
            for(i in 0 until childCount){
                val child=getChildAt(i)
                if(child is TextView){
                    // The base map row's tag is null, so it gets the check when selected is null.
                    child.setEndDrawable(if(child.tag==state.selected){requireDrawable(context,R.drawable.ic_done_24)}else{null})
            }
        }
        }
    }
    override fun createToolbarBinder():SubscribableSource<UnitValue> {
        return ToolbarNavigationSource(requireView().findViewById<Toolbar>(R.id.toolbar))
    }
    override fun getPresenterProvider()=viewModelLazy
    override fun getViewModelProvider():PresenterHolder<OverlayViewModel> {
        return viewModelLazy
    }
    /**
     * Each call adds two children: the row, then a 1dp divider inset 16dp on each side (-1 is
     * MATCH_PARENT width).
     */
    fun addOverlayItem(container:LinearLayout, title:String, value:TileSource?){
        LayoutInflater.from(container.context).inflate(R.layout.view_map_overlay,container,false).run<View,Unit>{
        (this as TextView).also{
            it.text=title
            it.tag=value
            it.setOnClickListener{overlayClicks.emit(value)}
            container.addView(it)
        }
        View(container.context).also{
            it.setBackgroundColor(resolveColor(it.context,R.attr.colorDivider))
            container.addView(it,LinearLayout.LayoutParams(-1,dpToPx(container.context,1)).apply{
                marginStart=dpToPx(container.context,16)
                marginEnd=dpToPx(container.context,16)
            })
        }
        }
    }
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding follows the fragment lifecycle, not the view lifecycle.
        viewModelLazy.get().overlayState().bindLifecycle(lifecycle,this,ProfileAction.START_STOP)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
