#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unpacks the AARs
# that maven-dependency-plugin copied to target/aars: each classes.jar into target/classes
# (Robolectric's androidx.test ones into target/test-classes), and each res folder for aapt.
# Debian's aapt then makes R (for the app and the libraries whose classes use their own R) and
# the resource apk, and Robolectric's test_config.properties points at them.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD/target
rm -rf "$top/aar-unpacked" "$top/generated-sources/r"
mkdir -p "$top/aar-unpacked" "$top/classes" "$top/test-classes/com/android/tools" "$top/generated-sources/r"

res=()
for aar in "$top"/aars/*.aar; do
    dir=$top/aar-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    case "$dir" in
        */androidx.test*) classes=$top/test-classes ;;
        *) classes=$top/classes ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$top/generated-sources/r" \
    --extra-packages android.support.v7.appcompat:android.support.v7.cardview:android.support.coordinatorlayout:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.mediacompat:android.support.transition:com.getbase.floatingactionbutton \
    -F "$top/resources.ap_"

cat > "$top/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$top/resources.ap_
android_custom_package=sam.songbook.jebathottam
PROPS
