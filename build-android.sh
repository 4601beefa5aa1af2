#!/bin/bash
# Maven's generate-sources step: puts the classes of every AAR on the class path (target/classes,
# or target/test-classes for test-only AARs), compiles the resources with aapt into R sources and
# a resource APK, and tells Robolectric where that APK is.
set -euo pipefail
cd "$(dirname "$0")"
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar-res"

unpack() { # aar, class folder
    local work="$target/aar-res/$(basename "$1" .aar)"
    rm -rf "$work" && mkdir -p "$work" && unzip -qo "$1" -d "$work"
    for jar in "$work/classes.jar" "$work"/libs/*.jar; do
        # Each library's R comes from aapt below, with this app's ids.
        [ -f "$jar" ] && { unzip -qqo "$jar" -x 'META-INF/*' '*/R.class' '*/R$*.class' -d "$2" 2>/dev/null || true; }
    done
    echo "$work"
}

resources=(-S src/main/res)
packages=()
for aar in "$target"/aars/main/*.aar; do
    work=$(unpack "$aar" "$target/classes")
    [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ] && resources+=(-S "$work/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1)")
done
for aar in "$target"/aars/test/*.aar; do
    [ -f "$aar" ] && unpack "$aar" "$target/test-classes" >/dev/null
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I "$framework" "${resources[@]}" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$target/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=bratenex.collectionvidlatest
EOF
