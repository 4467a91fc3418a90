#!/usr/bin/env bash
# Run by Maven (generate-sources): unzips the AARs that copy-dependencies left in target/, puts
# their classes on the class paths, and runs aapt once for the R classes and the resource package
# that Robolectric reads (named in com/android/tools/test_config.properties).
set -eu
t=$PWD/target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/tmp"
res=() packages=com.minovex.library.ads:com.example.privacy
unpack() { # $1 the AAR, $2 where its classes go
    local d=$t/aar/$(basename "$1" .aar)
    rm -rf "$d" && unzip -qo "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
}
for aar in "$t"/aars/*.aar; do
    unpack "$aar" "$t/classes"
    d=$t/aar/$(basename "$aar" .aar)
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    packages="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1):$packages"
done
for aar in "$t"/test-aars/*.aar; do
    if [ ! -f "$t/aars/$(basename "$aar")" ]; then unpack "$aar" "$t/test-classes"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -A src/main/assets -J "$t/generated-sources/r" --extra-packages "$packages" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=quiz.bible.game.trivia.match.fun.christian.religious.free
PROPS
