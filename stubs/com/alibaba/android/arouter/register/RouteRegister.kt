/*
 * Stand-in for ARouter's Gradle register plugin (arouter-register), which a Gradle build uses to
 * make LogisticsCenter.loadRouterMap() call register(className) for every route table that
 * arouter-compiler generated. There is no Gradle and no dex here, so this finds the tables
 * (com.alibaba.android.arouter.routes.ARouter$$Root$$*, $$Providers$$*, $$Interceptors$$*) on the
 * class path and hands each to LogisticsCenter's private register(String), once per process,
 * before ARouter.init.
 */
package com.alibaba.android.arouter.register

import com.alibaba.android.arouter.core.LogisticsCenter
import java.io.File
import java.net.JarURLConnection

object RouteRegister {
    private const val ROUTES = "com/alibaba/android/arouter/routes"
    private val TABLE = Regex("""ARouter\$\$(Root|Providers|Interceptors)\$\$\w+\.class""")
    private var registered = false

    @Synchronized
    fun registerAll() {
        if (registered) return
        registered = true
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        tableNames().forEach { register.invoke(null, "com.alibaba.android.arouter.routes.$it") }
    }

    private fun tableNames(): Set<String> {
        val names = HashSet<String>()
        val urls = RouteRegister::class.java.classLoader!!.getResources(ROUTES)
        for (url in urls) {
            val entries = when (url.protocol) {
                "file" -> File(url.toURI()).list()?.toList().orEmpty()
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().toList()
                    .map { it.name }.filter { it.startsWith("$ROUTES/") }.map { it.substringAfterLast('/') }
                else -> emptyList()
            }
            entries.filter { TABLE.matches(it) }.forEach { names.add(it.removeSuffix(".class")) }
        }
        return names
    }
}
