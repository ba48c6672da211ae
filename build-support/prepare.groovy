// Runs in Maven's initialize phase (gmavenplus). Maven knows nothing of Android, so this:
//  1. unpacks each AAR dependency and puts its classes.jar on the class path in its place;
//  2. links src/main/res with the AARs' res through Debian's aapt, writing target/resources.ap_
//     and the R classes of the app, of its own feature packages and of the libraries;
//  3. compiles those R classes into target/classes;
//  4. gathers src/main/java and stubs/ into target/build-src, less the files that
//     build-excludes.txt keeps out of the build;
//  5. tells Robolectric where the manifest and the linked resources are.
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.jar.JarOutputStream
import java.util.jar.Manifest
import java.util.zip.ZipFile
import javax.tools.ToolProvider
import org.apache.maven.artifact.handler.DefaultArtifactHandler

File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aar')
String frameworkRes = project.properties['framework.res']

def ownPackages = ['com.ixtetra.core', 'com.ixtetra.coreui', 'com.ixtetra.datainvite', 'com.ixtetra.datapush',
                   'com.ixtetra.feature.auth', 'com.ixtetra.feature.bumps', 'com.ixtetra.feature.friends',
                   'com.ixtetra.feature.home', 'com.ixtetra.feature.onboarding', 'com.ixtetra.feature.requests',
                   'com.ixtetra.feature.settings']

def unzip = { File zip, File into ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            File out = new File(into, e.name)
            if (!out.canonicalPath.startsWith(into.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { Files.copy(it, out.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}

// aapt (Android 10 level) refuses the <id name="x"/> shorthand, android:lStar and the resource
// folders for API 30 and later, whose framework attributes it doesn't know.
def rewriteValues = { File resDir ->
    resDir.eachDirMatch(~/.*-v(3\d|[4-9]\d)(-.*)?/) { it.deleteDir() }
    resDir.eachDirMatch(~/values.*/) { dir ->
        dir.eachFileMatch(~/.*\.xml/) { f ->
            String text = f.getText('UTF-8')
            String fixed = text.replaceAll(/<id name=/, '<item type="id" name=')
                .readLines().findAll { !it.contains('android:lStar') }.join('\n')
            if (fixed != text) f.setText(fixed, 'UTF-8')
        }
    }
}

// 1. AARs
def resDirs = []
def libraryPackages = new LinkedHashSet<String>()
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    File done = new File(dir, '.unpacked')
    if (!done.exists()) {
        dir.deleteDir(); dir.mkdirs()
        unzip(a.file, dir)
        File res = new File(dir, 'res')
        if (res.isDirectory()) rewriteValues(res)
        done.text = 'ok'
    }
    File classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        Manifest mf = new Manifest(); mf.mainAttributes.putValue('Manifest-Version', '1.0')
        new JarOutputStream(new FileOutputStream(classes), mf).close()
    }
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    handler.extension = 'jar'
    handler.language = 'java'
    a.artifactHandler = handler
    a.file = classes
    File res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    File rTxt = new File(dir, 'R.txt')
    File manifest = new File(dir, 'AndroidManifest.xml')
    if (rTxt.exists() && rTxt.length() > 0 && manifest.exists()) {
        def m = manifest.text =~ /package="([^"]+)"/
        if (m.find()) libraryPackages << m.group(1)
    }
}

// 2. aapt
File appManifest = new File(base, 'src/main/AndroidManifest.xml')
File appRes = new File(base, 'src/main/res')
File apk = new File(target, 'resources.ap_')
File genR = new File(target, 'generated-r')
long newest = appManifest.lastModified()
if (appRes.isDirectory()) appRes.eachFileRecurse { newest = Math.max(newest, it.lastModified()) }
boolean relink = !apk.exists() || apk.lastModified() < newest || !new File(target, 'classes/com/ixtetra/app/R.class').exists()
if (relink) {
    genR.deleteDir(); genR.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', appManifest.path, '-I', frameworkRes,
               '-J', genR.path, '-F', apk.path, '-S', appRes.path]
    resDirs.each { cmd += ['-S', it.path] }
    cmd += ['--extra-packages', (ownPackages + libraryPackages).unique().join(':')]
    def proc = cmd.execute()
    def out = new StringBuilder(), err = new StringBuilder()
    proc.waitForProcessOutput(out, err)
    if (proc.exitValue() != 0) throw new IllegalStateException("aapt failed:\n${out}\n${err}")

    // Debian's aapt predates the navigation resource type: the graph lives in res/xml and each R
    // gets R.navigation.nav_graph as the same id, which NavInflater reads as XML alike.
    genR.eachFileRecurse { f ->
        if (f.name != 'R.java') return
        String r = f.text
        int end = r.lastIndexOf('}')
        f.text = r.substring(0, end) +
            '    public static final class navigation {\n        public static final int nav_graph = xml.nav_graph;\n    }\n}\n'
    }

    // 3. R classes
    File classesDir = new File(target, 'classes'); classesDir.mkdirs()
    def sources = []
    genR.eachFileRecurse { if (it.name.endsWith('.java')) sources << it.path }
    int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null,
        (['-nowarn', '-d', classesDir.path, '--release', '17'] + sources) as String[])
    if (rc != 0) throw new IllegalStateException('javac of R failed')
}

// 4. sources
def excluded = []
File excludesFile = new File(base, 'build-excludes.txt')
if (excludesFile.exists()) {
    excluded = excludesFile.readLines().collect { it.replaceAll(/#.*/, '').trim() }.findAll { it }
}
String moreExcludes = System.getProperty('extra.excludes')
if (moreExcludes) excluded += new File(moreExcludes).readLines().collect { it.trim() }.findAll { it }
File buildSrc = new File(project.properties['build.src'])
buildSrc.deleteDir(); buildSrc.mkdirs()
['src/main/java', 'stubs'].each { rootName ->
    File root = new File(base, rootName)
    if (!root.isDirectory()) return
    root.eachFileRecurse { f ->
        if (!f.isFile() || !(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
        String rel = base.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        if (excluded.any { rel == it || (it.endsWith('/') && rel.startsWith(it)) }) return
        File out = new File(buildSrc, root.toPath().relativize(f.toPath()).toString())
        out.parentFile.mkdirs()
        Files.copy(f.toPath(), out.toPath(), StandardCopyOption.COPY_ATTRIBUTES)
    }
}

// 5. Robolectric's view of the app
File testConfig = new File(target, 'test-classes/com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = "android_merged_manifest=${appManifest.absolutePath}\n" +
    "android_resource_apk=${apk.absolutePath}\n" +
    "android_custom_package=com.ixtetra.app\n"
