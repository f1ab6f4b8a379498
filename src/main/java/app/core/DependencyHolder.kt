/*
 * Checks a component's dependency requests against its declared sets and forwards them to a
 * delegate, builds event and frame report models, lazily resolves a view model, and converts chart
 * points between values and pixels through three matrices. The constructor fixes which role a
 * holder plays by filling the six untyped slots. Each method then casts the slots to the types its
 * own role needs, so calling a method meant for another role fails with a cast or null error.
 */
package app.core

import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.chart.ChartPoint
import app.chart.ViewPort
import app.events.EventPublisher
import androidx.lifecycle.viewmodel.CreationExtras
import app.inject.Provider
import app.logging.Logger
import app.report.AppModel
import app.report.DeviceModel
import app.report.EventModel
import app.report.FrameModel
import app.report.LogModel
import app.shared.PairHolder
import com.google.firebase.components.DependencyException
import java.util.Collections
import kotlin.reflect.KClass

/**
 * Shared holder whose slots mean different things per [kind]: declared dependency checks (0),
 * font request (1), lazy view model lookup (4), font assets (5) and chart transform (6).
 * The report builders use the slots as plain properties.
 */
class DependencyHolder : DependencyContainer {
    /**
     * Only toString reads this value. The other methods never check it and rely on the slots
     * holding the right types.
     */
    val kind: Int
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
    var fifth: Any? = null
    var sixth: Any? = null

    /**
     * Leaves every slot null, so the caller must assign the slots as properties before calling
     * buildEvent or buildFrame.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Only works on a holder built from a ComponentSpec. first holds the direct set, fifth the
     * delegate and sixth the published events.
     */
    override fun get(anInterface: Class<*>): Any? {
        val dependency = Dependency.of(anInterface)
        // The check runs before the delegate is touched, so an undeclared interface never reaches
        // the delegate.
        if (!(first as Set<*>).contains(dependency)) {
            throw DependencyException("Attempting to request an undeclared dependency $anInterface.")
        }
        val value = (fifth as DependencyContainer).get(anInterface)
        // A request for EventPublisher gets a RestrictedEventPublisher in place of
        // the delegate's publisher. The cast below throws if the delegate returns another type.
        if (anInterface != EventPublisher::class.java) {
            return value
        }
        value as EventPublisher
        // Requests for the publisher itself only get a restricted one.
        return RestrictedEventPublisher(sixth as Set<*>, value)
    }

    /**
     * Checked against the provider set in second, which only holds declarations whose injection is
     * neither 0 nor 2 and whose type is not 2.
     */
    override fun getProvider(dependency: Dependency<*>): Provider {
        if (!(second as Set<*>).contains(dependency)) {
            throw DependencyException("Attempting to request an undeclared dependency Provider<$dependency>.")
        }
        return (fifth as DependencyContainer).getProvider(dependency)
    }

    /**
     * Converts the class to a Dependency so the same declared-set check applies.
     */
    override fun getProvider(anInterface: Class<*>): Provider {
        return getProvider(Dependency.of(anInterface))
    }

    /**
     * Only declarations with injection 2 land in third, whatever their type.
     */
    override fun getDeferred(dependency: Dependency<*>): Deferred {
        if (!(third as Set<*>).contains(dependency)) {
            throw DependencyException("Attempting to request an undeclared dependency Deferred<$dependency>.")
        }
        return (fifth as DependencyContainer).getDeferred(dependency)
    }

    /**
     * fourth holds direct declarations of type 2, so a set must be declared with injection 0.
     */
    override fun getSet(dependency: Dependency<*>): Set<*> {
        if (!(fourth as Set<*>).contains(dependency)) {
            throw DependencyException("Attempting to request an undeclared dependency Set<$dependency>.")
        }
        return (fifth as DependencyContainer).getSet(dependency)
    }

    /**
     * Uses the same direct set as get but returns the delegate's value unwrapped, even for the
     * publisher.
     */
    override fun getViewModel(dependency: Dependency<*>): Any? {
        if (!(first as Set<*>).contains(dependency)) {
            throw DependencyException("Attempting to request an undeclared dependency $dependency.")
        }
        return (fifth as DependencyContainer).getViewModel(dependency)
    }

    fun buildEvent(): EventModel {
        // Every null required slot is collected before throwing, so one error names them all. With
        // second and fourth null the message is "Missing required properties: type device". fifth
        // stays optional.
        var missing = if ((first as Long?) == null) " timestamp" else ""
        if ((second as String?) == null) {
            missing += " type"
        }
        if ((third as AppModel?) == null) {
            missing += " app"
        }
        if ((fourth as DeviceModel?) == null) {
            missing += " device"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return EventModel(
            first as Long,
            second as String,
            third as AppModel,
            fourth as DeviceModel,
            fifth as LogModel?
        )
    }

    /**
     * first, second, fourth and fifth are required, while third may be null. With only first set,
     * the error lists " symbol offset importance".
     */
    fun buildFrame(): FrameModel {
        var missing = if ((first as Long?) == null) " pc" else ""
        if ((second as String?) == null) {
            missing += " symbol"
        }
        if ((fourth as Long?) == null) {
            missing += " offset"
        }
        if ((fifth as Int?) == null) {
            missing += " importance"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return FrameModel(
            first as Long,
            second as String,
            third as String?,
            fourth as Long,
            fifth as Int
        )
    }

    fun getDeferred(anInterface: Class<*>): Deferred {
        return getDeferred(Dependency.of(anInterface))
    }

    @Suppress("UNCHECKED_CAST")
    fun resolveViewModel(): ViewModel {
        // fifth caches the resolved model, so the three producers run only on the first call, in
        // the order factory, store, then extras.
        var viewModel = fifth as ViewModel?
        if (viewModel == null) {
            val factory = (third as () -> ViewModelProvider.Factory).invoke()
            val store = (second as () -> ViewModelStore).invoke()
            val resolver = ViewModelProvider(store, factory, (fourth as () -> CreationExtras).invoke())
            val modelClass = (first as KClass<out ViewModel>).java
            viewModel = resolver.get(modelClass)
            fifth = viewModel
        }
        return viewModel
    }

    /**
     * The two-element array in fifth is reused on every call, so it holds the last converted point
     * afterwards.
     */
    fun touchToValue(x: Float, y: Float, point: ChartPoint) {
        val pts = fifth as FloatArray
        pts[0] = x
        pts[1] = y
        pixelsToValues(pts)
        point.x = pts[0].toDouble()
        point.y = pts[1].toDouble()
    }

    /**
     * Undoes valuesToPixels in reverse order: offset, then touch, then value matrix. The scratch
     * matrix in fourth is overwritten by each invert and mapped in place.
     */
    fun pixelsToValues(pts: FloatArray) {
        val temp = fourth as Matrix
        temp.reset()
        (second as Matrix).invert(temp)
        temp.mapPoints(pts)
        (third as ViewPort).touchMatrix.invert(temp)
        temp.mapPoints(pts)
        (first as Matrix).invert(temp)
        temp.mapPoints(pts)
    }

    /**
     * pts holds x,y pairs and is changed in place: the value matrix is applied first, then the
     * touch matrix, then the offset.
     */
    fun valuesToPixels(pts: FloatArray) {
        (first as Matrix).mapPoints(pts)
        (third as ViewPort).touchMatrix.mapPoints(pts)
        (second as Matrix).mapPoints(pts)
    }

    fun prepareOffsetMatrix() {
        val offset = second as Matrix
        offset.reset()
        val viewPort = third as ViewPort
        val content = viewPort.contentRect
        val left = content.left
        val height = viewPort.chartHeight
        // The y term reduces to content.bottom, so with left 40 and bottom 900 the offset is a
        // translation of (40, 900).
        offset.postTranslate(left, height - (height - content.bottom))
    }

    fun prepareValueMatrix(xMin: Float, deltaX: Float, deltaY: Float, yMin: Float) {
        val viewPort = third as ViewPort
        // Example: content width 800, xMin 0 and deltaX 40 give scaleX 20, so value x 10 maps to
        // 200 before the offset.
        val scaleX = viewPort.contentRect.width() / deltaX
        val scaleY = viewPort.contentRect.height() / deltaY
        // A zero range with nonzero content size gives an infinite scale. Replacing it with 0
        // collapses that axis to the translation.
        val safeScaleX = if (scaleX.isInfinite()) 0.0f else scaleX
        val safeScaleY = if (scaleY.isInfinite()) 0.0f else scaleY
        val valueMatrix = first as Matrix
        valueMatrix.reset()
        valueMatrix.postTranslate(-xMin, -yMin)
        // The negative y scale flips values so larger ones move up from the content bottom that
        // the offset supplies.
        valueMatrix.postScale(safeScaleX, -safeScaleY)
    }

    fun getSet(anInterface: Class<*>): Set<*> {
        return getSet(Dependency.of(anInterface))
    }

    override fun toString(): String {
        // Only the font request holder overrides the text. Every other holder uses the default
        // object string.
        when (kind) {
            1 -> {
                val builder = StringBuilder()
                builder.append(
                    "FontRequest {mProviderAuthority: " + (first as String) + ", mProviderPackage: " +
                        (second as String) + ", mQuery: " + (third as String?) + ", mCertificates:"
                )
                val certificates = fourth as List<*>
                for (i in certificates.indices) {
                    builder.append(" [")
                    val certificateSet = certificates[i] as List<*>
                    for (j in 0 until certificateSet.size) {
                        builder.append(" \"")
                        // Flag 0 is Base64.DEFAULT, which wraps long output and ends each encoded
                        // certificate with a line break.
                        builder.append(Base64.encodeToString(certificateSet[j] as ByteArray, 0))
                        builder.append("\"")
                    }
                    builder.append(" ]")
                }
                return builder.append("}mCertificatesArray: 0").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * With a View callback, fourth gets that view's AssetManager.
     */
    constructor(callback: Drawable.Callback?) {
        kind = 5
        first = PairHolder(7, false)
        second = HashMap<Any, Any>()
        third = HashMap<Any, Any>()
        fifth = ".ttf"
        // A null callback also fails this check, so fourth stays null and no assets are available.
        if (callback !is View) {
            Logger.warn("LottieDrawable must be inside of a view for images to work.")
            fourth = null
        } else {
            fourth = callback.context.assets
        }
    }

    /**
     * Stores the producers without calling them. Nothing runs until resolveViewModel.
     */
    constructor(
        viewModelClass: KClass<*>,
        storeProducer: () -> ViewModelStore,
        factoryProducer: () -> ViewModelProvider.Factory,
        extrasProducer: () -> CreationExtras
    ) {
        kind = 4
        first = viewModelClass
        second = storeProducer
        third = factoryProducer
        fourth = extrasProducer
    }

    /**
     * first is the value matrix, second the offset, third the view port, fourth scratch for
     * inversion, and fifth the point buffer for touchToValue.
     */
    constructor(viewPort: ViewPort) {
        kind = 6
        first = Matrix()
        second = Matrix()
        fourth = Matrix()
        fifth = FloatArray(2)
        Matrix()
        Matrix()
        third = viewPort
    }

    /**
     * Example: a dependency with injection 1 and type 0 goes to the provider set checked by
     * getProvider. With injection 0 and type 2 it goes to the set checked by getSet.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(spec: ComponentSpec, delegate: DependencyContainer) {
        kind = 0
        val direct = HashSet<Dependency<*>>()
        val providers = HashSet<Dependency<*>>()
        val deferred = HashSet<Dependency<*>>()
        val sets = HashSet<Dependency<*>>()
        val providerSets = HashSet<Dependency<*>>()
        // injection 0 is a direct request, 2 a deferred one; type 2 asks for a set.
        for (dependency in spec.dependencies as Set<ComponentDependency>) {
            val injection = dependency.injection
            val isDirect = injection == 0
            val type = dependency.type
            val component = dependency.component
            if (isDirect) {
                if (type == 2) {
                    sets.add(component)
                } else {
                    direct.add(component)
                }
            } else if (injection == 2) {
                deferred.add(component)
            } else if (type == 2) {
                providerSets.add(component)
            } else {
                providers.add(component)
            }
        }
        // Components that publish events may request the publisher directly, so it is added to the
        // direct set that get checks.
        if (!spec.publishedEvents.isEmpty()) {
            direct.add(Dependency.of(EventPublisher::class.java))
        }
        // The working HashSets are not kept anywhere else, so the declared sets cannot change
        // after construction.
        first = Collections.unmodifiableSet(direct)
        second = Collections.unmodifiableSet(providers)
        third = Collections.unmodifiableSet(deferred)
        fourth = Collections.unmodifiableSet(sets)
        Collections.unmodifiableSet(providerSets)
        fifth = delegate
        // sixth holds the events the component declares it publishes.
        sixth = Collections.unmodifiableSet(spec.publishedEvents)
    }

    /**
     * fifth joins the three strings with hyphens. StringBuilder appends a null query as "null",
     * giving for example "auth-pkg-null".
     */
    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<*>) {
        kind = 1
        first = providerAuthority
        second = providerPackage
        third = query
        fourth = certificates
        fifth = StringBuilder(providerAuthority).append("-").append(providerPackage).append("-").append(query).toString()
    }
}
